/*
 * Keeps a ConstraintLayout root together with its action button and message text, received
 * ready-made through the constructor; getRoot exposes the root so the whole group can be attached
 * or shown as one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonMessageBinding implements ViewBinding {

    public ButtonMessageBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton actionButton,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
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
    public final MaterialButton actionButton;
    @NonNull
    public final TextView messageText;
}
