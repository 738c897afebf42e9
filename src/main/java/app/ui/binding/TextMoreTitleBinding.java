/*
 * Checks that a ConstraintLayout root contains TextViews under R.id.text_more and R.id.text_title,
 * but keeps only the root; the two texts are verified, not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class TextMoreTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;


    public TextMoreTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static TextMoreTitleBinding bind(@NonNull View rootView) {
        // id of the child view checked last, reported if it is missing
        int id = R.id.text_more;
        // The lookup result is compared with null and then dropped; text_title is checked only
        // when text_more exists.
        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.text_more) != null) {
            id = R.id.text_title;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.text_title) != null) {
                return new TextMoreTitleBinding((ConstraintLayout) rootView);
            }
        }
        // With text_more present and text_title absent, id has already moved to R.id.text_title,
        // and that name is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
