/*
 * Binds a row with an ImageView (image_choice), a DefaultSplitTextView (text_choice_description),
 * a divider view (view_divider) and a TextView (text_choice). Several fields are second names for
 * the same objects: iconView and icon hold splitTextIcon, splitText holds splitTextView, and
 * rootLayout holds rootView. bind requires all four children and calls the five-argument
 * constructor, so title is set on bound instances. The four-argument constructor leaves title
 * null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.DefaultSplitTextView;
import com.evnetra.welnezo.R;

public final class SplitTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView splitTextIcon;

    @NonNull
    public final DefaultSplitTextView splitTextView;

    /**
     * Found through view_divider and typed as plain View.
     */
    @NonNull
    public final View splitTextextDivider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final DefaultSplitTextView splitText;

    @NonNull
    public final ConstraintLayout rootLayout;

    public TextView title;

    public SplitTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splitTextIcon,
            @NonNull DefaultSplitTextView splitTextView, @NonNull View splitTextextDivider) {
        this.rootView = rootView;
        this.splitTextIcon = splitTextIcon;
        this.splitTextView = splitTextView;
        this.splitTextextDivider = splitTextextDivider;
        // These fields are assigned from the same parameters, so iconView, icon and splitTextIcon
        // refer to one object, as do splitText and splitTextView, and rootLayout and rootView.
        this.iconView = splitTextIcon;
        this.icon = splitTextIcon;
        this.splitText = splitTextView;
        this.rootLayout = rootView;
    }

    /** With the views only some callers read, which bind() looks up as well. */
    public SplitTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView splitTextIcon,
            @NonNull DefaultSplitTextView splitTextView,
            @NonNull View splitTextextDivider,
            @NonNull TextView title) {
        // Delegation sets every final field first; title is assigned afterwards.
        this(rootView, splitTextIcon, splitTextView, splitTextextDivider);
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitTextBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the error path reports the first missing view.
        missingId: {
            id = R.id.image_choice;
            ImageView splitTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (splitTextIcon == null) {
                break missingId;
            }

            id = R.id.text_choice_description;
            DefaultSplitTextView splitTextView = ViewBindings.findChildViewById(rootView, id);
            if (splitTextView == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View splitTextextDivider = ViewBindings.findChildViewById(rootView, id);
            if (splitTextextDivider == null) {
                break missingId;
            }

            // text_choice is checked last, so a layout lacking both it and image_choice reports
            // image_choice.
            id = R.id.text_choice;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new SplitTextBinding((ConstraintLayout) rootView, splitTextIcon, splitTextView,
                    splitTextextDivider, title);
        }
        // getResourceName converts the stored id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
