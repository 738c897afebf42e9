package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.app.core.views.common.DefaultPurchaseInfo;

/**
 * layoutPurchaseInfo is an inner ConstraintLayout, distinct from rootView, which is what getRoot
 * returns.
 */
public final class PurchaseInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultPurchaseInfo defaultPurchaseInfoView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final ConstraintLayout layoutPurchaseInfo;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View viewDivider;

    /**
     * rootView and layoutPurchaseInfo share a type, as do subtitleText and titleText, and both
     * pairs are matched by position. Subtitle comes before title.
     */
    public PurchaseInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull DefaultPurchaseInfo defaultPurchaseInfoView, @NonNull ShapeableImageView imageView,
            @NonNull ConstraintLayout layoutPurchaseInfo, @NonNull TextView subtitleText,
            @NonNull TextView titleText, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.defaultPurchaseInfoView = defaultPurchaseInfoView;
        this.imageView = imageView;
        this.layoutPurchaseInfo = layoutPurchaseInfo;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
