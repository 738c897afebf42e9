package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;

/**
 * Binds a RecyclerView and a toolbar under a CoordinatorLayout root. getRoot returns the
 * coordinator, not the list.
 */
public final class ToolbarListBinding implements ViewBinding {

    public ToolbarListBinding(@NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView listView,
            @NonNull ActionToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ActionToolbar toolbar;
}
