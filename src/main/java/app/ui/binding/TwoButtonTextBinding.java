/*
 * Groups a ConstraintLayout root, a MaterialButton and two TextViews supplied by the caller; it
 * has no lookup, only the constructor and getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class TwoButtonTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * firstText and secondText are both TextViews, so argument order alone decides which field
     * gets which view.
     */
    public TwoButtonTextBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MaterialButton actionButton,
                                @NonNull TextView firstText,
                                @NonNull TextView secondText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
