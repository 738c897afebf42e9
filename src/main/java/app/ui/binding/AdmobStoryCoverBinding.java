package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView;
import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView;

/**
 * Holds the grid view and two cover views as sibling fields under one root.
 */
public final class AdmobStoryCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdmobStoryCoverGridView admobLayoutStoryCover;

    @NonNull
    public final StoryCoverComposeVerticalView admobStoryCover1;

    @NonNull
    public final StoryCoverComposeVerticalView admobStoryCover2;

    /**
     * The two cover arguments share a type and are matched by position only, so passing them
     * swapped still compiles.
     */
    public AdmobStoryCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdmobStoryCoverGridView admobLayoutStoryCover,
            @NonNull StoryCoverComposeVerticalView admobStoryCover1,
            @NonNull StoryCoverComposeVerticalView admobStoryCover2) {
        this.rootView = rootView;
        this.admobLayoutStoryCover = admobLayoutStoryCover;
        this.admobStoryCover1 = admobStoryCover1;
        this.admobStoryCover2 = admobStoryCover2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
