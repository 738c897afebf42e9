/*
 * Wraps a layout made of a ConstraintLayout root, an action button and a description text. inflate
 * builds the view tree from R.layout.button_text, optionally adds it to a parent, then hands the
 * new root to bind. bind finds both children by id and either returns a filled instance or throws
 * a NullPointerException naming the first id it could not find. The resulting fields let callers
 * set the button and text without searching again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

public final class ButtonTextBinding implements ViewBinding {

    public ButtonTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton actionButton,
            @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView descriptionText;

            @NonNull
            public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
                        // Passing parent while attachToRoot is false lets the inflater build
                        // layout params from the parent without attaching, so the root keeps its
                        // XML sizes when it is added below.
                        View root = inflater.inflate(R.layout.button_text, parent, false);
                        // Attaching is done by hand after inflating; with attachToParent false the
                        // caller adds the root itself later.
                        if (attachToParent) {
                                    parent.addView(root);
                        }
                        // bind runs on the fresh root either way, so a layout without
                        // action_button or description_text fails here at inflate time.
                        return bind(root);
            }

            @NonNull
            public static ButtonTextBinding bind(@NonNull View rootView) {
                        int id;
                        // Each id is stored before its lookup and a break carries the failing one
                        // to the throw, e.g. R.id.description_text when only the button was found.
                        missingId: {
                                    id = R.id.action_button;
                                    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                    if (actionButton == null) {
                                                break missingId;
                                    }

                                    id = R.id.description_text;
                                    TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                                    if (descriptionText == null) {
                                                break missingId;
                                    }
                                    // The cast requires the inflated root itself to be a
                                    // ConstraintLayout.
                                    return new ButtonTextBinding((ConstraintLayout) rootView,
                                                            actionButton, descriptionText);
                        }
                        // Resolves the recorded id to its full resource name so the message
                        // identifies the absent view.
                        String missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}
