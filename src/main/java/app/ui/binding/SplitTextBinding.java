package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.DefaultSplitTextView;

/**
 * Icon, split text view and divider under one ConstraintLayout root.
 */
public final class SplitTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView splitTextIcon;

    @NonNull
    public final DefaultSplitTextView splitTextView;

    @NonNull
    public final View splitTextextDivider;

    /**
     * The divider parameter is typed as a plain View, so any view type is accepted for it.
     */
    public SplitTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splitTextIcon,
            @NonNull DefaultSplitTextView splitTextView, @NonNull View splitTextextDivider) {
        this.rootView = rootView;
        this.splitTextIcon = splitTextIcon;
        this.splitTextView = splitTextView;
        this.splitTextextDivider = splitTextextDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
