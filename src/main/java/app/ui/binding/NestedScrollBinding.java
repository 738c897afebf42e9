package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

    /**
     * The root is the NestedScrollableHost itself, not a ConstraintLayout; getRoot returns it, and
     * recyclerView is the only other view kept.
     */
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
}
