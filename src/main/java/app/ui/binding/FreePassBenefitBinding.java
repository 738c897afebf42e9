/*
 * Binds a ConstraintLayout root holding three FreePassStoryBenefitView children found by
 * first_benefit, second_benefit and third_benefit. bind searches in that order and reports the
 * first missing ID through a NullPointerException. Otherwise it builds the binding, with the three
 * fields following the order of the IDs.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.FreePassStoryBenefitView;

public final class FreePassBenefitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FreePassStoryBenefitView firstBenefit;

    @NonNull
    public final FreePassStoryBenefitView secondBenefit;

    @NonNull
    public final FreePassStoryBenefitView thirdBenefit;

    /**
     * All three benefit parameters share one type and are matched only by position, so a reordered
     * call still compiles.
     */
    public FreePassBenefitBinding(@NonNull ConstraintLayout rootView,
            @NonNull FreePassStoryBenefitView firstBenefit,
            @NonNull FreePassStoryBenefitView secondBenefit,
            @NonNull FreePassStoryBenefitView thirdBenefit) {
        this.rootView = rootView;
        this.firstBenefit = firstBenefit;
        this.secondBenefit = secondBenefit;
        this.thirdBenefit = thirdBenefit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FreePassBenefitBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was not
        // found.
        missingId: {
            id = R.id.first_benefit;
            FreePassStoryBenefitView firstBenefit = ViewBindings.findChildViewById(rootView, id);
            if (firstBenefit == null) {
                break missingId;
            }

            id = R.id.second_benefit;
            FreePassStoryBenefitView secondBenefit = ViewBindings.findChildViewById(rootView, id);
            if (secondBenefit == null) {
                break missingId;
            }

            id = R.id.third_benefit;
            FreePassStoryBenefitView thirdBenefit = ViewBindings.findChildViewById(rootView, id);
            if (thirdBenefit == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout and fails with a
            // ClassCastException otherwise.
            return new FreePassBenefitBinding((ConstraintLayout) rootView, firstBenefit,
                    secondBenefit, thirdBenefit);
        }
        // If first_benefit and second_benefit were found but third_benefit was not, id still holds
        // R.id.third_benefit, so the message ends with id/third_benefit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
