/*
 * Binds a section title row: the ConstraintLayout passed to bind becomes rootLayout, and
 * text_subtitle, text_title and view_top_divider are found under it in that order. bind throws a
 * NullPointerException naming the first missing ID, or else builds the binding. getRoot returns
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

public final class StoreSectionTitleItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View viewTopDivider;

    /**
     * subtitleText and titleText share the TextView type and are matched by position, with
     * subtitle first.
     */
    public StoreSectionTitleItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView subtitleText,
            @NonNull TextView titleText, @NonNull View viewTopDivider) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.viewTopDivider = viewTopDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static StoreSectionTitleItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so a break reports the view that was missing.
        missingId: {
            id = R.id.text_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // view_top_divider is typed as plain View, so any view class under that ID passes.
            id = R.id.view_top_divider;
            View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTopDivider == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new StoreSectionTitleItemBinding((ConstraintLayout) rootView, subtitleText, titleText,
                    viewTopDivider);
        }
        // If only view_top_divider is absent, the message ends with id/view_top_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
