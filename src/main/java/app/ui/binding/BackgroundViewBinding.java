/*
 * Keeps a reference to a plain View under a ConstraintLayout root, so callers can change it
 * without searching the tree. bind does the single lookup and throws if the layout lacks
 * R.id.view_background.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

/**
 * A {@link ViewBinding} implementation for a layout with a background view.
 */
public final class BackgroundViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View backgroundView;

    public BackgroundViewBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
    }

    @NonNull
    public static BackgroundViewBinding bind(@NonNull View rootView) {
        // Typed as View, so any view class under this id is accepted and this lookup cannot raise
        // ClassCastException.
        View view = ViewBindings.findChildViewById(rootView, R.id.view_background);
        if (view == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.view_background);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast here, so a root that is not a ConstraintLayout fails only after the
        // child was found.
        return new BackgroundViewBinding(
                (ConstraintLayout) rootView, view
        );
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
