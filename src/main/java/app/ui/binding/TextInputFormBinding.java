/*
 * Binds a CoordinatorLayout root to three DefaultTextInputViews and an ActionToolbar. bind finds
 * them in a fixed order and throws on the first one absent; the constructor stores them as given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultTextInputView;
import com.evnetra.welnezo.R;

public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * bind fills firstInput, secondInput and thirdInput from R.id.input_current_password,
     * R.id.input_new_password and R.id.input_confirm_password, in that order.
     */
    @NonNull
    public final DefaultTextInputView firstInput;

    @NonNull
    public final DefaultTextInputView secondInput;

    @NonNull
    public final DefaultTextInputView thirdInput;

    @NonNull
    public final ActionToolbar toolbar;

    /**
     * All three inputs share one type, so swapping arguments compiles but binds each field to the
     * wrong view.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before searching, so a break leaves id naming the view that was
            // not found.
            id = R.id.input_current_password;
            DefaultTextInputView firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.input_new_password;
            DefaultTextInputView secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.input_confirm_password;
            DefaultTextInputView thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            // The toolbar is looked up last, after all three inputs.
            id = R.id.toolbar_password;
            ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new TextInputFormBinding((CoordinatorLayout) rootView, firstInput, secondInput,
                    thirdInput, toolbar);
        }
        // For example, a layout with the current password input but not the new one reaches this
        // line with id equal to R.id.input_new_password.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
