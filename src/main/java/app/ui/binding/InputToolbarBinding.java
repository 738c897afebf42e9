/*
 * Covers a CoordinatorLayout screen with a text input view and an ActionToolbar. inflate creates
 * the tree from R.layout.input_toolbar, adds it to the parent only when asked, and always passes
 * the root to bind. bind finds input_nick and then toolbar_nick_setting, returning a new instance
 * or throwing a NullPointerException with the first id not found. Callers then work through
 * inputView and toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultTextInputView;
import com.evnetra.welnezo.R;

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

            @NonNull
            public static InputToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
                        // Passing parent with attachToRoot false lets the root get layout params
                        // from the parent before any attaching happens.
                        View root = inflater.inflate(R.layout.input_toolbar, parent, false);
                        // The caller chooses whether the root joins the parent now or later.
                        if (attachToParent) {
                                    parent.addView(root);
                        }
                        // Running bind here means a layout lacking either view fails at inflation,
                        // not at first use.
                        return bind(root);
            }

            @NonNull
            public static InputToolbarBinding bind(@NonNull View rootView) {
                        int id;
                        // id holds R.id.input_nick or R.id.toolbar_nick_setting when a break jumps
                        // out, whichever was absent first.
                        missingId: {
                                    id = R.id.input_nick;
                                    DefaultTextInputView inputView = ViewBindings.findChildViewById(rootView, id);
                                    if (inputView == null) {
                                                break missingId;
                                    }

                                    id = R.id.toolbar_nick_setting;
                                    ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar == null) {
                                                break missingId;
                                    }
                                    // The root must be a CoordinatorLayout for this cast to
                                    // succeed.
                                    return new InputToolbarBinding((CoordinatorLayout) rootView,
                                                            inputView, toolbar);
                        }
                        // Converts the recorded id into its resource name for the message.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
