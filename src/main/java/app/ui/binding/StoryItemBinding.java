/*
 * Collects a ConstraintLayout root and its cover image, three texts and a divider for a caller
 * that has already found them; there is no lookup here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class StoryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order. titleText, authorText and countText are all
     * TextViews, so keep them in this order or the wrong texts get bound; dividerView comes last.
     */
    public StoryItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView coverImage,
            @NonNull TextView titleText,
            @NonNull TextView authorText,
            @NonNull TextView countText,
            @NonNull View dividerView
    ) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.authorText = authorText;
        this.dividerView = dividerView;
        this.countText = countText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
