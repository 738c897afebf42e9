package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.OutlineTextInputView;

/**
 * Form binding with a submit button, an agreement check box, an outline input and a toolbar, all
 * under a CoordinatorLayout root.
 */
public final class OutlineFormBinding implements ViewBinding {

    public OutlineFormBinding(@NonNull CoordinatorLayout rootLayout, @NonNull MaterialButton submitButton,
            @NonNull CheckBox agreeCheckBox, @NonNull OutlineTextInputView outlineInput,
            @NonNull ActionToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.agreeCheckBox = agreeCheckBox;
        this.outlineInput = outlineInput;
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
    public final MaterialButton submitButton;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final OutlineTextInputView outlineInput;
    @NonNull
    public final ActionToolbar toolbar;
}
