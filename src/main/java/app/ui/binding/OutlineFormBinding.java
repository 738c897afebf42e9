/*
 * Covers a form screen: a CoordinatorLayout root holding a submit button, an agreement checkbox,
 * an outlined text input and an ActionToolbar. inflate builds the tree from R.layout.outline_form,
 * attaches it to the parent only on request and then calls bind. bind looks up submit_button,
 * agree_check_box, outline_input and toolbar_withdrawal in that order and stops at the first
 * absent one, throwing a NullPointerException with its name. Otherwise it returns an instance
 * whose fields expose those four views, and getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.OutlineTextInputView;
import com.evnetra.welnezo.R;

public final class OutlineFormBinding implements ViewBinding {

    /**
     * Assigns the five final fields; only bind checks that these views come from one inflated
     * form.
     */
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

            @NonNull
            public static OutlineFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
                        // Inflating against parent without attaching gives the root layout params
                        // from the parent and leaves the attach decision to the next step.
                        View root = inflater.inflate(R.layout.outline_form, parent, false);
                        // Attaching by hand keeps inflation and attachment as separate steps
                        // chosen by the caller.
                        if (attachToParent) {
                                    parent.addView(root);
                        }
                        // Binding right after inflation means a layout lacking any of the four ids
                        // fails here instead of later.
                        return bind(root);
            }

            @NonNull
            public static OutlineFormBinding bind(@NonNull View rootView) {
                        int id;
                        // The most recent id survives a break; with the button and checkbox found
                        // but outline_input absent, it reads R.id.outline_input and the toolbar is
                        // never searched.
                        missingId: {
                                    id = R.id.submit_button;
                                    MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
                                    if (submitButton == null) {
                                                break missingId;
                                    }

                                    id = R.id.agree_check_box;
                                    CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
                                    if (agreeCheckBox == null) {
                                                break missingId;
                                    }

                                    id = R.id.outline_input;
                                    // A null result means no descendant of the root carries this
                                    // id.
                                    OutlineTextInputView outlineInput = ViewBindings.findChildViewById(rootView, id);
                                    if (outlineInput == null) {
                                                break missingId;
                                    }

                                    id = R.id.toolbar_withdrawal;
                                    ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar == null) {
                                                break missingId;
                                    }
                                    // All four views exist at this point; the root must itself be
                                    // a CoordinatorLayout for the cast.
                                    return new OutlineFormBinding((CoordinatorLayout) rootView,
                                                            submitButton, agreeCheckBox,
                                                            outlineInput, toolbar);
                        }
                        // Only reached by a break; turns the id into its resource name for the
                        // exception text.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
