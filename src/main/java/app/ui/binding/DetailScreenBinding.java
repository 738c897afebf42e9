package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.TopStretchScrollView;
import com.evnetra.welnezo.ui.common.ExpandedMenuLayout;
import com.evnetra.welnezo.ui.common.ExpireCountDownView;
import com.evnetra.welnezo.ui.common.PremiumStoryPurchaseButtonView;
import com.evnetra.welnezo.ui.details.DetailFinalEndingView;
import com.evnetra.welnezo.ui.details.DetailMainEndingsView;
import com.evnetra.welnezo.ui.details.DetailMainPropertiesView;
import com.evnetra.welnezo.ui.details.DetailTeaserView;
import com.evnetra.welnezo.ui.details.DetailsPremiumStoryBenefitView;

/**
 * Rooted at a CoordinatorLayout, which is what getRoot returns. layoutRoot is a separate
 * ConstraintLayout field, not the binding root.
 */
public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ExpandedMenuLayout expandedMenuLayout;

    @NonNull
    public final View imageGradient;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final ImageView layoutBackground;

    @NonNull
    public final ConstraintLayout layoutFooterContainer;

    @NonNull
    public final ConstraintLayout layoutHeaderContainer;

    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * This is a nested binding, not a view. Its view is layoutSpacer.rootView.
     */
    @NonNull
    public final RootLayoutBinding layoutSpacer;

    @NonNull
    public final PremiumStoryPurchaseButtonView premiumStoryPurchaseButtonView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TopStretchScrollView scrollView;

    @NonNull
    public final TextView textHeaderTitle;

    @NonNull
    public final TextView textSummaryDate;

    @NonNull
    public final TextView textSummaryIsHidden;

    @NonNull
    public final TextView textSummaryIsNew;

    @NonNull
    public final ActionToolbar toolbar;

    /**
     * From here on, field order matches constructor argument order exactly.
     */
    @NonNull
    public final DetailsPremiumStoryBenefitView detailPremiumBenefitView;

    @NonNull
    public final View detailTopDividerView;

    @NonNull
    public final View detailDividerView;

    @NonNull
    public final DetailMainEndingsView detailMainEndingsView;

    @NonNull
    public final View detailHorizontalSpaceView;

    @NonNull
    public final ExpireCountDownView countDownView;

    @NonNull
    public final DetailFinalEndingView detailFinalEndingView;

    @NonNull
    public final View detailGuidelineVerticalDetail2;

    @NonNull
    public final DetailMainPropertiesView detailMainPropertiesView;

    @NonNull
    public final DetailTeaserView detailTeaserView;

    @NonNull
    public final View detailFooterDividerView;

    @NonNull
    public final View horizontalSpaceView;

    /**
     * Argument order differs from field order: layoutSpacer comes before layoutRoot here. Their
     * types differ, so swapping that pair fails to compile. The four summary and header TextViews
     * are matched by position only, as are the plain View dividers, spacers, gradient and
     * guideline, so any of these can be swapped without a compile error.
     */
    public DetailScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView composeView,
            @NonNull ExpandedMenuLayout expandedMenuLayout, @NonNull View imageGradient,
            @NonNull ShapeableImageView imageView, @NonNull ImageView layoutBackground,
            @NonNull ConstraintLayout layoutFooterContainer, @NonNull ConstraintLayout layoutHeaderContainer,
            @NonNull RootLayoutBinding layoutSpacer, @NonNull ConstraintLayout layoutRoot,
            @NonNull PremiumStoryPurchaseButtonView premiumStoryPurchaseButtonView,
            @NonNull RecyclerView recyclerView, @NonNull TopStretchScrollView scrollView,
            @NonNull TextView textHeaderTitle, @NonNull TextView textSummaryDate,
            @NonNull TextView textSummaryIsHidden, @NonNull TextView textSummaryIsNew,
            @NonNull ActionToolbar toolbar, @NonNull DetailsPremiumStoryBenefitView detailPremiumBenefitView,
            @NonNull View detailTopDividerView, @NonNull View detailDividerView,
            @NonNull DetailMainEndingsView detailMainEndingsView, @NonNull View detailHorizontalSpaceView,
            @NonNull ExpireCountDownView countDownView, @NonNull DetailFinalEndingView detailFinalEndingView,
            @NonNull View detailGuidelineVerticalDetail2,
            @NonNull DetailMainPropertiesView detailMainPropertiesView, @NonNull DetailTeaserView detailTeaserView,
            @NonNull View detailFooterDividerView, @NonNull View horizontalSpaceView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.expandedMenuLayout = expandedMenuLayout;
        this.imageGradient = imageGradient;
        this.imageView = imageView;
        this.layoutBackground = layoutBackground;
        this.layoutFooterContainer = layoutFooterContainer;
        this.layoutHeaderContainer = layoutHeaderContainer;
        this.layoutRoot = layoutRoot;
        this.layoutSpacer = layoutSpacer;
        this.premiumStoryPurchaseButtonView = premiumStoryPurchaseButtonView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textHeaderTitle = textHeaderTitle;
        this.textSummaryDate = textSummaryDate;
        this.textSummaryIsHidden = textSummaryIsHidden;
        this.textSummaryIsNew = textSummaryIsNew;
        this.toolbar = toolbar;
        this.detailPremiumBenefitView = detailPremiumBenefitView;
        this.detailTopDividerView = detailTopDividerView;
        this.detailDividerView = detailDividerView;
        this.detailMainEndingsView = detailMainEndingsView;
        this.detailHorizontalSpaceView = detailHorizontalSpaceView;
        this.countDownView = countDownView;
        this.detailFinalEndingView = detailFinalEndingView;
        this.detailGuidelineVerticalDetail2 = detailGuidelineVerticalDetail2;
        this.detailMainPropertiesView = detailMainPropertiesView;
        this.detailTeaserView = detailTeaserView;
        this.detailFooterDividerView = detailFooterDividerView;
        this.horizontalSpaceView = horizontalSpaceView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
