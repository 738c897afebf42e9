/*
 * Holds a ConstraintLayout root with a toolbar, two inner ConstraintLayouts, a RecyclerView and a
 * divider. The caller passes all of them in, since nothing is looked up here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;

public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ActionToolbar toolbar;
    /**
     * topLayout and bottomLayout share a type, so swapped constructor arguments bind them the
     * wrong way round without a compile error.
     */
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A plain View, so any view class may be passed.
     */
    @NonNull
    public final View dividerView;


    public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ActionToolbar toolbar,
                                   @NonNull ConstraintLayout topLayout,
                                   @NonNull ConstraintLayout bottomLayout,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull View dividerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
