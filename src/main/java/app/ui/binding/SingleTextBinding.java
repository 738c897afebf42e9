package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A single title TextView under a ConstraintLayout root. Both are set once and never reassigned.
 */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleTextTitle;

    public SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTextTitle) {
        this.rootView = rootView;
        this.titleTextTitle = titleTextTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
