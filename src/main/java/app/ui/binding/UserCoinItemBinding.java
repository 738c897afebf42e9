/*
 * Binds a ConstraintLayout root and the TextView found by text_coin, stored as messageText. bind
 * throws a NullPointerException naming text_coin if that view is absent, and getRoot returns
 * rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class UserCoinItemBinding implements ViewBinding {

    /**
     * The fields are declared below the constructor; Java still requires and permits each final
     * field to be assigned here.
     */
    public UserCoinItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView messageText;

    @NonNull
    public static UserCoinItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ID is text_coin, while the field is named messageText.
            id = R.id.text_coin;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new UserCoinItemBinding((ConstraintLayout) rootView, messageText);
        }
        // Reached only when the single lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
