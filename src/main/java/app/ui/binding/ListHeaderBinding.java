/*
 * Holds a ConstraintLayout root with a header layout, a RecyclerView list, a footer text and a
 * nested LinearRowBinding for its empty state. It has no lookup method, so every part is passed in
 * through the constructor, and getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {

    /**
     * The root and headerLayout are both ConstraintLayouts, so their order decides which one
     * getRoot returns; emptyStateBinding is a binding object, and its views are reached through
     * it.
     */
    public ListHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout headerLayout,
            @NonNull LinearRowBinding emptyStateBinding, @NonNull RecyclerView listView,
            @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.emptyStateBinding = emptyStateBinding;
        this.listView = listView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final LinearRowBinding emptyStateBinding;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView footerText;
}
