package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a title text and an inner layout under one ConstraintLayout root.
 */
public final class DualLayoutTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutTextSeHorizontalOriginal;

    @NonNull
    public final TextView seHorizontalTextTitle;

    /**
     * Arguments are positional: title first, then root, then inner layout. Both layouts share a
     * type, so swapping them still compiles.
     */
    public DualLayoutTextBinding(@NonNull TextView seHorizontalTextTitle, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutTextSeHorizontalOriginal) {
        this.rootView = rootView;
        this.layoutTextSeHorizontalOriginal = layoutTextSeHorizontalOriginal;
        this.seHorizontalTextTitle = seHorizontalTextTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
