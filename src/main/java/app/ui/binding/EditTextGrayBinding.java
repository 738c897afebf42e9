package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.EditTextGrayInputView;

/**
 * A {@link ViewBinding} implementation for a screen with an {@link EditTextGrayInputView}.
 */
public final class EditTextGrayBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EditTextGrayInputView inputView;
    @NonNull
    public final ActionToolbar toolbar;

    /**
     * The button arrives as button and is stored in actionButton. It is typed as
     * android.widget.Button, so any Button subclass fits.
     */
    public EditTextGrayBinding(@NonNull CoordinatorLayout rootView,
                                @NonNull Button button,
                                @NonNull EditTextGrayInputView inputView,
                                @NonNull ActionToolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = button;
        this.inputView = inputView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout root, not inputView or toolbar.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
