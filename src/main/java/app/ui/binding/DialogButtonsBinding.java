package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogButtonsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final TextView messageText;

    /**
     * firstButton and secondButton are both MaterialButtons, so swapping them compiles and binds
     * each to the other's view; keep the parameter order. messageText comes last.
     */
    public DialogButtonsBinding(@NonNull FrameLayout rootView,
                                 @NonNull MaterialButton firstButton,
                                 @NonNull MaterialButton secondButton,
                                 @NonNull TextView messageText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
