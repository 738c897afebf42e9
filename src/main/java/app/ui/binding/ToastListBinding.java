package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.AlphaToast;

/**
 * Binding for a screen with a toolbar, a toast, a list and a status text. All six references are
 * final and set once.
 */
public final class ToastListBinding implements ViewBinding {

    /**
     * rootLayout and contentLayout are both ConstraintLayout, so passing them in swapped order
     * compiles but binds the wrong views.
     */
    public ToastListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ActionToolbar toolbar,
            @NonNull AlphaToast toast, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView listView, @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toast = toast;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.statusText = statusText;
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
    public final AlphaToast toast;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView statusText;
}
