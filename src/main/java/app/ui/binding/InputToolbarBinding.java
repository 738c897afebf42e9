package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultTextInputView;

/**
 * Binds a text input view and a toolbar under a CoordinatorLayout root. getRoot returns that root,
 * and no field changes after construction.
 */
public final class InputToolbarBinding implements ViewBinding {

    public InputToolbarBinding(@NonNull CoordinatorLayout rootLayout, @NonNull DefaultTextInputView inputView,
            @NonNull ActionToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.inputView = inputView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final DefaultTextInputView inputView;
    @NonNull
    public final ActionToolbar toolbar;
}
