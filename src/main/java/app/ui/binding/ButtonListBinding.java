/*
 * Holds references to a CoordinatorLayout root and five child views inside it. Only the
 * constructor fills the fields, so the caller must find the views itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evnetra.app.core.views.common.ActionToolbar;

public final class ButtonListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ActionToolbar toolbar;

    /**
     * Parameter order differs from field order: dividerView comes last. dividerView accepts any
     * View, so passing the wrong view in that position still compiles.
     */
    public ButtonListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton actionButton,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText,
            @NonNull ActionToolbar toolbar,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
