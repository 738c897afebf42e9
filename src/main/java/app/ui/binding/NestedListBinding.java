/*
 * Groups a ConstraintLayout root, a RecyclerView and a header given as a LinearListBinding rather
 * than a view, so the header's own children are reached through that nested binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class NestedListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearListBinding headerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only the constructor fills the fields, so callers must build the header binding themselves.
     */
    public NestedListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearListBinding headerView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
