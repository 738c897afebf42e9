/*
 * Binds a purchase info layout: the view passed to bind becomes rootLayout, and six children are
 * found under it by ID. The IDs are default_purchase_info_view, img_story, layout_purchase_info,
 * text_subtitle, text_title and view_bottom_divider. bind checks them in that order and throws a
 * NullPointerException naming the first one absent. On success the constructor stores each view,
 * and getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.app.core.views.common.DefaultPurchaseInfo;
import com.evnetra.welnezo.R;

/**
 * contentLayout is an inner ConstraintLayout, distinct from rootLayout, which is what getRoot
 * returns.
 */
public final class PurchaseInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found through default_purchase_info_view.
     */
    @NonNull
    public final DefaultPurchaseInfo purchaseInfo;

    /**
     * Found through img_story.
     */
    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Found through view_bottom_divider and typed as plain View, so any view class under that ID
     * is accepted.
     */
    @NonNull
    public final View viewBottomDivier;

    /**
     * rootLayout and contentLayout share a type, as do subtitleText and titleText, and both
     * pairs are matched by position. Subtitle comes before title.
     */
    public PurchaseInfoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull DefaultPurchaseInfo purchaseInfo, @NonNull ShapeableImageView imageView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleText,
            @NonNull TextView titleText, @NonNull View viewBottomDivier) {
        this.rootLayout = rootLayout;
        this.purchaseInfo = purchaseInfo;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.viewBottomDivier = viewBottomDivier;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PurchaseInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break carries the ID of the view that was not
        // found to the error path.
        missingId: {
            id = R.id.default_purchase_info_view;
            DefaultPurchaseInfo purchaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (purchaseInfo == null) {
                break missingId;
            }

            id = R.id.img_story;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // contentLayout is looked up by its own ID, layout_purchase_info, whereas the root is
            // the view handed to bind.
            id = R.id.layout_purchase_info;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The subtitle lookup comes before the title lookup, in the constructor's order, so
            // when both are missing the message names text_subtitle.
            id = R.id.text_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_bottom_divider;
            View viewBottomDivier = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomDivier == null) {
                break missingId;
            }
            // The arguments follow the constructor's order. The root must be a ConstraintLayout,
            // or the cast throws a ClassCastException.
            return new PurchaseInfoBinding((ConstraintLayout) rootView, purchaseInfo, imageView,
                    contentLayout, subtitleText, titleText, viewBottomDivier);
        }
        // getResourceName turns the stored id into a package:type/entry name, for example one
        // ending in id/img_story.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
