package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} implementation for a {@link FrameLayout} with two
 * {@link TextView}s.
 */
public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;

    /**
     * The root arrives as frameLayout and is stored in rootView. firstText and secondText share a
     * type, so swapping them compiles.
     */
    public FrameTextBinding(@NonNull FrameLayout frameLayout,
                               @NonNull TextView firstText,
                               @NonNull TextView secondText) {
        this.rootView = frameLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Returns that FrameLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
