/*
 * Binds a row with IDs image_choice, text_choice, text_choice_description and view_divider,
 * checked in that order, and keeps the text_choice TextView as a required final field. The
 * constructor also sets second names that point at the same objects: iconView and icon equal
 * splitTextIcon, textView and subtitle equal splitTextTextView, splitText equals splitTextView,
 * and rootLayout equals rootView. bind throws a NullPointerException naming the first ID it cannot
 * find.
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

public final class SplitTextDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView splitTextIcon;

    @NonNull
    public final TextView splitTextTextView;

    @NonNull
    public final DefaultSplitTextView splitTextView;

    @NonNull
    public final View splitTextextDivider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView textView;

    /**
     * The view found through text_choice, the same object as textView and splitTextTextView.
     */
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final DefaultSplitTextView splitText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The five parameters have distinct types except splitTextextDivider, which accepts any View.
     */
    public SplitTextDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splitTextIcon,
            @NonNull TextView splitTextTextView, @NonNull DefaultSplitTextView splitTextView,
            @NonNull View splitTextextDivider) {
        this.rootView = rootView;
        this.splitTextIcon = splitTextIcon;
        this.splitTextTextView = splitTextTextView;
        this.splitTextView = splitTextView;
        this.splitTextextDivider = splitTextextDivider;
        // All second names are final and take the same arguments, so each set refers to one object
        // for the life of the instance.
        this.iconView = splitTextIcon;
        this.icon = splitTextIcon;
        this.textView = splitTextTextView;
        this.subtitle = splitTextTextView;
        this.splitText = splitTextView;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitTextDetailBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the lookup in progress, so a break reports that view.
        missingId: {
            id = R.id.image_choice;
            ImageView splitTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (splitTextIcon == null) {
                break missingId;
            }

            // text_choice is looked up second here, before text_choice_description, while
            // SplitTextBinding looks it up last. The same incomplete layout can therefore report
            // different missing IDs in the two classes.
            id = R.id.text_choice;
            TextView splitTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (splitTextTextView == null) {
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
            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new SplitTextDetailBinding((ConstraintLayout) rootView, splitTextIcon,
                    splitTextTextView, splitTextView, splitTextextDivider);
        }
        // getResourceName converts the stored id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
