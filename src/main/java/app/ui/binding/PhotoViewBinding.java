/*
 * Holds a ConstraintLayout root with an ImageView, a PhotoView and a TextView, all supplied
 * through the constructor. There is no bind or inflate method, so finding the views and checking
 * them for null is left to the caller. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final TextView textView;

    public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull PhotoView photoView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.photoView = photoView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
