package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;

/**
 * Combines a toolbar, a list and a nested TripleRowBinding under a ConstraintLayout root.
 */
public final class ToolbarInnerListBinding implements ViewBinding {

    /**
     * innerBinding is held as a binding object, so its views are reached through it rather than
     * through fields here.
     */
    public ToolbarInnerListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ActionToolbar toolbar,
            @NonNull TripleRowBinding innerBinding, @NonNull RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.innerBinding = innerBinding;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ActionToolbar toolbar;
    @NonNull
    public final TripleRowBinding innerBinding;
    @NonNull
    public final RecyclerView listView;
}
