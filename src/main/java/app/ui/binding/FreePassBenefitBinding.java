package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.welnezo.ui.common.FreePassStoryBenefitView;

/**
 * Three benefit views under a ConstraintLayout root, numbered 1 to 3 in both field and argument
 * order.
 */
public final class FreePassBenefitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FreePassStoryBenefitView freePassStoryBenefitView1;

    @NonNull
    public final FreePassStoryBenefitView freePassStoryBenefitView2;

    @NonNull
    public final FreePassStoryBenefitView freePassStoryBenefitView3;

    /**
     * The three benefit views share a type and are matched only by position, so swapping two still
     * compiles.
     */
    public FreePassBenefitBinding(@NonNull ConstraintLayout rootView,
            @NonNull FreePassStoryBenefitView freePassStoryBenefitView1,
            @NonNull FreePassStoryBenefitView freePassStoryBenefitView2,
            @NonNull FreePassStoryBenefitView freePassStoryBenefitView3) {
        this.rootView = rootView;
        this.freePassStoryBenefitView1 = freePassStoryBenefitView1;
        this.freePassStoryBenefitView2 = freePassStoryBenefitView2;
        this.freePassStoryBenefitView3 = freePassStoryBenefitView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
