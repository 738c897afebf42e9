/*
 * Ties a FrameLayout root to two MaterialButtons and a title TextView. bind resolves
 * R.id.btn_first, R.id.btn_second and R.id.text_dialog_title in that order and builds the binding
 * only when all three exist. The first one missing is the one named in the thrown
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

public final class CommentBlockPopupDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final TextView textDialogTitle;

    /**
     * firstButton and secondButton are both MaterialButtons, so swapping them compiles and binds
     * each to the other's view; keep the parameter order. textDialogTitle comes last.
     */
    public CommentBlockPopupDialogBinding(@NonNull FrameLayout rootView,
                                 @NonNull MaterialButton firstButton,
                                 @NonNull MaterialButton secondButton,
                                 @NonNull TextView textDialogTitle) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.textDialogTitle = textDialogTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentBlockPopupDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every lookup sets id first, so at any break id names the view just searched.
            id = R.id.btn_first;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            // Attempted only once btn_first was found, so a layout missing both buttons reports
            // btn_first.
            id = R.id.btn_second;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // The title is looked up last, after both buttons.
            id = R.id.text_dialog_title;
            TextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (textDialogTitle == null) {
                break missingId;
            }
            // Argument order matches the constructor: first button, then second button, then
            // title.
            return new CommentBlockPopupDialogBinding((FrameLayout) rootView, firstButton, secondButton,
                    textDialogTitle);
        }
        // Resolves the id held at the break into its resource name; for a missing title, this is
        // the name of R.id.text_dialog_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
