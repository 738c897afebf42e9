/*
 * Groups a ConstraintLayout root, a MaterialButton and a BottomEpisodeLayout into one object. It
 * has no lookup of its own, so the views come from whoever calls the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evnetra.welnezo.ui.common.BottomEpisodeLayout;

public final class BottomEpisodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final BottomEpisodeLayout episodeLayout;

    /**
     * Stores the arguments as given; nothing checks that the two children belong to rootView.
     */
    public BottomEpisodeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton actionButton,
            @NonNull BottomEpisodeLayout episodeLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.episodeLayout = episodeLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
