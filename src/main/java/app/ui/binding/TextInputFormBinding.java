package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultTextInputView;

public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DefaultTextInputView firstInput;

    @NonNull
    public final DefaultTextInputView secondInput;

    @NonNull
    public final DefaultTextInputView thirdInput;

    @NonNull
    public final ActionToolbar toolbar;

    /**
     * The three inputs share DefaultTextInputView, so passing them out of order compiles and
     * silently binds the wrong field; keep first, second, third.
     */
    public TextInputFormBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull DefaultTextInputView firstInput,
            @NonNull DefaultTextInputView secondInput,
            @NonNull DefaultTextInputView thirdInput,
            @NonNull ActionToolbar toolbar) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout, not any input view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
