/*
 * Groups seven view references for one screen: a ConstraintLayout root, two ComposeView hosts, an
 * inner ConstraintLayout, a nested LinearLayoutBinding, a RecyclerView and a TextView. Unlike the
 * bindings here that have a bind method, it has no lookup of its own. A caller must find the views
 * and pass them to the constructor, and getRoot returns the root it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ComposeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView firstComposeView;

    @NonNull
    public final ComposeView secondComposeView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Held as a binding rather than a view. The included view itself is reached through
     * includedBinding.getRoot().
     */
    @NonNull
    public final LinearLayoutBinding includedBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * firstComposeView and secondComposeView share a type, as do rootView and contentLayout. Each
     * pair is matched only by position, so swapping its arguments compiles but stores the wrong
     * views.
     */
    public ComposeListBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView firstComposeView,
            @NonNull ComposeView secondComposeView, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayoutBinding includedBinding, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.firstComposeView = firstComposeView;
        this.secondComposeView = secondComposeView;
        this.contentLayout = contentLayout;
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
