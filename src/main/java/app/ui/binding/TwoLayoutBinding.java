/*
 * Stores a ConstraintLayout root and a ConstraintLayout inside it, both supplied by the caller;
 * getRoot returns the outer one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} implementation for a {@link ConstraintLayout} holding
 * a content {@link ConstraintLayout}.
 */
public final class TwoLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Both parameters share a type, so swapping them compiles and makes getRoot return the inner
     * layout.
     */
    public TwoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
