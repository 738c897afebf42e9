package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of one inflated layout. Every field is final and set once, so the binding never
 * changes after it is built.
 */
public final class CoverTitleBinding implements ViewBinding {

    public CoverTitleBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView coverImage,
            @NonNull TextView titleText, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always returns the ConstraintLayout passed in, typed as View.
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;
}
