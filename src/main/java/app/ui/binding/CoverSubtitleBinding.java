/*
 * Resolves a cover card: a ConstraintLayout root with a cover image, a subtitle text and a title
 * text. bind requires six ids to be present (the cover, two gradation images, a partner image and
 * both texts), and the returned instance holds the cover and the two texts. The first id it cannot
 * find is reported by name in a NullPointerException. getRoot returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.welnezo.R;

public final class CoverSubtitleBinding implements ViewBinding {
    /**
     * Fields are stored as given; subtitleText comes before titleText and both are TextViews, so
     * order matters.
     */
    public CoverSubtitleBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ShapeableImageView coverImage, @NonNull TextView subtitleText,
        @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static CoverSubtitleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a missing view can be reported by name.
        missingId: {
            id = R.id.img_cover;
            ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.img_cover);
            if (coverImage == null) {
                break missingId;
            }

            // A layout lacking either gradation image or the partner image makes bind throw here,
            // and none of these three views is stored in the instance.
            id = R.id.img_novel_bottom_gradation;
            ImageView bottomGradation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_novel_bottom_gradation);
            if (bottomGradation == null) {
                break missingId;
            }

            id = R.id.img_novel_top_gradation;
            ImageView topGradation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_novel_top_gradation);
            if (topGradation == null) {
                break missingId;
            }

            id = R.id.img_partner;
            ImageView partnerIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_partner);
            if (partnerIcon == null) {
                break missingId;
            }

            id = R.id.text_sub;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_sub);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
            // The test is inverted from the others: a found title returns at once, while a null
            // falls off the end of the block with id still R.id.text_title.
            if (titleText != null) {
              // The cast requires the root itself to be a ConstraintLayout.
              return new CoverSubtitleBinding((ConstraintLayout) rootView, coverImage, subtitleText, titleText);
            }
        }
        // Reached after any break or a missing title; the full resource name identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
