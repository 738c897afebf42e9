package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Both views are required and the fields are final, so a binding never changes which views it
     * points at.
     */
    public ImageOnlyBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
