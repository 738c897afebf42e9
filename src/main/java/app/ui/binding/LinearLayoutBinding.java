/*
 * Wraps a LinearLayout root that has no child views to look up, so bind only checks the given view
 * for null and casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LinearLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null argument is turned into a
        // NullPointerException with the message rootView here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type throws a ClassCastException.
        return new LinearLayoutBinding((LinearLayout) rootView);
    }
}
