package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds an action button and a description text under a ConstraintLayout root. Both are fixed at
 * construction.
 */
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
        // Returns rootLayout, the view a caller attaches to its parent.
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView descriptionText;
}
