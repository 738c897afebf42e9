/*
 * Binds a RecyclerView, found by R.id.recycler_home_horizontal, under a NestedScrollableHost root,
 * so getRoot returns that host rather than a standard layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.NestedScrollableHost;

/**
 * A {@link ViewBinding} implementation for a {@link RecyclerView} inside a
 * {@link NestedScrollableHost}.
 */
public final class NestedScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollableHost rootView;
    @NonNull
    public final RecyclerView recyclerView;

    public NestedScrollBinding(@NonNull NestedScrollableHost rootView,
                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NestedScrollBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so id never changes before the error path reads it.
            id = R.id.recycler_home_horizontal;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // bind requires the passed view to be a NestedScrollableHost; any other root throws
            // ClassCastException here.
            return new NestedScrollBinding((NestedScrollableHost) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
