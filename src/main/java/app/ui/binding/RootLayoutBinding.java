/*
 * Wraps a ConstraintLayout root with no children to find. DetailScreenBinding.bind uses it for the
 * view with ID layout_free_timeleap_view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class RootLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RootLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null argument is reported here as a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type throws a ClassCastException.
        return new RootLayoutBinding((ConstraintLayout) rootView);
    }
}
