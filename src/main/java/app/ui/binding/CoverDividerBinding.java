package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a cover image, a title and a divider under a ConstraintLayout root. Fields are final and
 * assigned once.
 */
public final class CoverDividerBinding implements ViewBinding {

    /**
     * A TextView is also accepted as dividerView, so keep the argument order as declared.
     */
    public CoverDividerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView coverImage,
            @NonNull TextView titleText, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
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
    public final TextView titleText;
    @NonNull
    public final View dividerView;
}
