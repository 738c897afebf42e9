/*
 * Binds a FrameLayout root to the single MaterialButton inside it. bind looks up btn_select,
 * throws a NullPointerException naming that id when it is absent, and otherwise returns an
 * instance whose getRoot is the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

public final class ChatSelectItemBinding implements ViewBinding {

    public ChatSelectItemBinding(@NonNull FrameLayout rootLayout, @NonNull MaterialButton actionButton) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public static ChatSelectItemBinding bind(@NonNull View rootView) {
        // With only one lookup, the id can only be R.id.btn_select when the throw is reached.
        int id;
        missingId: {
            id = R.id.btn_select;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so passing a view of another type fails with
            // ClassCastException.
            return new ChatSelectItemBinding((FrameLayout) rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
