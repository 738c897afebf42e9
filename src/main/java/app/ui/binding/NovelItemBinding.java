/*
 * Resolves a novel row: a ConstraintLayout root with an adult icon, a cover image, a title, a
 * subtitle and a bottom divider. bind requires six ids in a fixed order (the five stored views
 * plus a title container) and throws a NullPointerException naming the first that is absent.
 * HomeAgePageItemBinding calls bind on each of its three item containers, so each of those
 * containers must pass the same six lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.welnezo.R;

public final class NovelItemBinding implements ViewBinding {
    /**
     * Arguments are stored as given; subtitleText precedes titleText and both are TextViews, so
     * order matters.
     */
    public NovelItemBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ImageView adultIcon, @NonNull ShapeableImageView novelCover,
        @NonNull TextView subtitleText,
        @NonNull TextView titleText,
        @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.adultIcon = adultIcon;
        this.novelCover = novelCover;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView adultIcon;
    @NonNull
    public final ShapeableImageView novelCover;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View bottomDivider;

    @NonNull
    public static NovelItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a missing view can be reported by name.
        missingId: {
            id = R.id.img_adult;
            ImageView adultIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_adult);
            if (adultIcon == null) {
                break missingId;
            }

            id = R.id.img_novel_cover;
            ShapeableImageView novelCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.img_novel_cover);
            if (novelCover == null) {
                break missingId;
            }

            // The title container must exist for bind to succeed, but it is not passed to the
            // constructor.
            id = R.id.layout_title_container;
            LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_title_container);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.view_bottom_divider);
            // Unlike the earlier checks this one is inverted: a found divider returns straight
            // away, and a null drops out of the block with id still R.id.view_bottom_divider.
            if (bottomDivider != null) {
                // The cast requires rootView itself to be a ConstraintLayout.
                return new NovelItemBinding((ConstraintLayout) rootView, adultIcon, novelCover, subtitleText, titleText, bottomDivider);
            }
        }
        // Reached after any break or a missing divider; the full resource name tells which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
