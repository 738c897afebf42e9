/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout and a TextView, all passed in by the
 * caller. getRoot returns container, and with no bind method nothing checks the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualLayoutTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout innerContainer;

    @NonNull
    public final TextView textView;

    /**
     * textView comes first in the parameter list but is stored last. container and innerContainer
     * share a type, so the compiler cannot catch those two being swapped.
     */
    public DualLayoutTextBinding(@NonNull TextView textView, @NonNull ConstraintLayout container,
            @NonNull ConstraintLayout innerContainer) {
        this.container = container;
        this.innerContainer = innerContainer;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return container;
    }

}
