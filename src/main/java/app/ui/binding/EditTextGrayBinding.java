/*
 * Binds the R.layout.edit_text_gray tree: a CoordinatorLayout root with a button, an
 * EditTextGrayInputView and an ActionToolbar. inflate creates the root detached, optionally adds
 * it to parent, and hands it to bind. bind finds the three children in order and throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.EditTextGrayInputView;
import com.evnetra.welnezo.R;

/**
 * A {@link ViewBinding} implementation for a screen with an {@link EditTextGrayInputView}.
 */
public final class EditTextGrayBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    /**
     * Typed as a plain Button; bind fills it from R.id.btn_enter_code.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EditTextGrayInputView inputView;
    @NonNull
    public final ActionToolbar toolbar;

    /**
     * The button parameter is stored as actionButton.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextGrayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the new root rather than parent; the root
        // takes its layout parameters from parent when one is given.
        View root = inflater.inflate(R.layout.edit_text_gray, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException if the inflated tree lacks any of the three ids.
        return bind(root);
    }

    @NonNull
    public static EditTextGrayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_enter_code;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The input view is searched only after the button is found.
            id = R.id.input_code;
            EditTextGrayInputView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            // The toolbar id is R.id.toolbar_bonus_ticket, and this is the last lookup.
            id = R.id.toolbar_bonus_ticket;
            ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new EditTextGrayBinding((CoordinatorLayout) rootView, button, inputView,
                    toolbar);
        }
        // For example, if only the toolbar is absent, id equals R.id.toolbar_bonus_ticket here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
