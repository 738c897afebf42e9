package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A zoomable PhotoView image with a badge and subtitle under a ConstraintLayout root.
 */
public final class PhotoViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView featureImageBadge;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final TextView textImageSubtitle;

    /**
     * PhotoView is an ImageView, so a PhotoView passed in the badge slot still compiles.
     */
    public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView featureImageBadge,
            @NonNull PhotoView photoView, @NonNull TextView textImageSubtitle) {
        this.rootView = rootView;
        this.featureImageBadge = featureImageBadge;
        this.photoView = photoView;
        this.textImageSubtitle = textImageSubtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
