/*
 * Binds a ConstraintLayout root to two required TextViews, looked up by R.id.btn_need_your_age and
 * then by R.id.text_need_your_age. bind builds the binding only when both exist; otherwise it
 * throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class AgeConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView confirmButtonText;

    @NonNull
    public final TextView ageText;

    public AgeConfirmBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView confirmButtonText,
            @NonNull TextView ageText) {
        this.rootView = rootView;
        this.confirmButtonText = confirmButtonText;
        this.ageText = ageText;
    }

    @NonNull
    public static AgeConfirmBinding bind(@NonNull View rootView) {
        // id of the child view checked last, reported if it is missing
        int id = R.id.btn_need_your_age;
        TextView confirmButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_need_your_age);
        if (confirmButtonText != null) {
            // Moved forward only after the first view was found, so from here on a failure blames
            // the second view.
            id = R.id.text_need_your_age;
            TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_need_your_age);
            if (ageText != null) {
                return new AgeConfirmBinding((ConstraintLayout) rootView, confirmButtonText, ageText);
            }
        }
        // For example, with the button view present but the age text absent, id equals
        // R.id.text_need_your_age when this line runs, and that name goes into the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
