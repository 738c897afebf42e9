/*
 * Holds a ConstraintLayout root, an ImageView, a TextView and a DefaultSplitTextView, each also
 * reachable under a second field name (iconView, textView, splitText, rootLayout) that the
 * constructor points at the same object. There is no bind method and no lookup, so the caller
 * supplies the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.DefaultSplitTextView;

public final class SplitTextSimpleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView splitTextIcon;

    @NonNull
    public final TextView splitTextTextView;

    @NonNull
    public final DefaultSplitTextView splitTextView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final DefaultSplitTextView splitText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The four parameters have distinct types, so a swap of arguments fails to compile.
     */
    public SplitTextSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splitTextIcon,
            @NonNull TextView splitTextTextView, @NonNull DefaultSplitTextView splitTextView) {
        this.rootView = rootView;
        this.splitTextIcon = splitTextIcon;
        this.splitTextTextView = splitTextTextView;
        this.splitTextView = splitTextView;
        // The second names are final, so each pair stays identical for the life of the instance.
        this.iconView = splitTextIcon;
        this.textView = splitTextTextView;
        this.splitText = splitTextView;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
