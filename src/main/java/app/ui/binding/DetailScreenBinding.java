/*
 * Binds the detail screen layout, whose CoordinatorLayout root holds 37 required child views found
 * by resource ID. inflate creates R.layout.detail_screen and hands the result to bind. bind looks
 * up every child in a fixed order, wraps one included layout in a RootLayoutBinding, and throws a
 * NullPointerException naming the first ID it cannot find. The constructors store the views in two
 * sets of final fields that point at the same objects, plus eight writable fields that only the
 * longer constructor fills. getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.TopStretchScrollView;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.ExpandedMenuLayout;
import com.evnetra.welnezo.ui.common.ExpireCountDownView;
import com.evnetra.welnezo.ui.common.PremiumStoryPurchaseButtonView;
import com.evnetra.welnezo.ui.details.DetailFinalEndingView;
import com.evnetra.welnezo.ui.details.DetailMainEndingsView;
import com.evnetra.welnezo.ui.details.DetailMainPropertiesView;
import com.evnetra.welnezo.ui.details.DetailTeaserView;
import com.evnetra.welnezo.ui.details.DetailsPremiumStoryBenefitView;

public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ExpandedMenuLayout expandedMenuLayout;

    /**
     * Found through view_image_gradient and typed as plain View, so any view class under that ID
     * is accepted.
     */
    @NonNull
    public final View imageGradient;

    /**
     * Found through img_novel_cover; imgNovelCover holds the same object.
     */
    @NonNull
    public final ShapeableImageView imageView;

    /**
     * An ImageView found through img_background.
     */
    @NonNull
    public final ImageView layoutBackground;

    /**
     * Found through layout_bottom_purchasable_lock; layoutBottomPurchasableLock holds the same
     * object.
     */
    @NonNull
    public final ConstraintLayout layoutFooterContainer;

    /**
     * Found through layout_details_episode_header; layoutDetailsEpisodeHeader holds the same
     * object.
     */
    @NonNull
    public final ConstraintLayout layoutHeaderContainer;

    /**
     * A child ConstraintLayout found through layout_synopsis_wrap, not the root of the screen,
     * which is rootView.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * A nested binding built from the view with ID layout_free_timeleap_view. Its getRoot returns
     * that view as a ConstraintLayout.
     */
    @NonNull
    public final RootLayoutBinding layoutSpacer;

    @NonNull
    public final PremiumStoryPurchaseButtonView premiumStoryPurchaseButtonView;

    /**
     * Found through recycler_details; recyclerDetails holds the same object.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found through scroll_details; scrollDetails holds the same object.
     */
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

    @NonNull
    public final DetailsPremiumStoryBenefitView detailPremiumBenefitView;

    /**
     * Found through view_episodes_top_divider.
     */
    @NonNull
    public final View detailTopDividerView;

    /**
     * Found through view_toolbar_divider.
     */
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
     * From here down to viewTeaser, each field is a second name for one of the fields above and is
     * assigned the same object in the constructor: composeDetailsSynopsis is composeView,
     * expandedMenu is expandedMenuLayout, and so on. Both names are final, so a pair cannot come
     * to refer to different views.
     */
    @NonNull
    public final ComposeView composeDetailsSynopsis;

    @NonNull
    public final ExpandedMenuLayout expandedMenu;

    @NonNull
    public final ShapeableImageView imgNovelCover;

    @NonNull
    public final ConstraintLayout layoutBottomPurchasableLock;

    @NonNull
    public final ConstraintLayout layoutDetailsEpisodeHeader;

    @NonNull
    public final RootLayoutBinding layoutFreeTimeleapView;

    @NonNull
    public final ConstraintLayout layoutSynopsisWrap;

    @NonNull
    public final RecyclerView recyclerDetails;

    @NonNull
    public final TopStretchScrollView scrollDetails;

    @NonNull
    public final ActionToolbar toolbarDetails;

    @NonNull
    public final DetailsPremiumStoryBenefitView viewDetailPremiumStoryBenefit;

    @NonNull
    public final View viewEpisodesTopDivider;

    @NonNull
    public final View viewToolbarDivider;

    @NonNull
    public final DetailMainEndingsView viewEndings;

    @NonNull
    public final ExpireCountDownView viewExpireCountDown;

    @NonNull
    public final DetailFinalEndingView viewFinalEnding;

    @NonNull
    public final DetailMainPropertiesView viewProperties;

    @NonNull
    public final DetailTeaserView viewTeaser;

    public View overlayView;

    public ImageView iconView;

    public View viewToolbarBackground;

    public View expandedMenuTopView;

    public TextView textDetailsEpisodeCount;

    public TextView textDetailsOrderFirst;

    public TextView textDetailsOrderRecent;

    public TextView textRetryFirst;

    /**
     * The parameter order differs from the field order: layoutSpacer comes before layoutRoot. Many
     * parameters are plain View, including imageGradient, the three divider views,
     * detailHorizontalSpaceView, detailGuidelineVerticalDetail2 and horizontalSpaceView. The
     * compiler cannot catch two of those being swapped, so callers must keep each position exact.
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
        // The second names reuse the constructor parameters rather than looking anything up again,
        // so for an instance recyclerDetails == recyclerView and scrollDetails == scrollView hold.
        this.composeDetailsSynopsis = composeView;
        this.expandedMenu = expandedMenuLayout;
        this.imgNovelCover = imageView;
        this.layoutBottomPurchasableLock = layoutFooterContainer;
        this.layoutDetailsEpisodeHeader = layoutHeaderContainer;
        this.layoutFreeTimeleapView = layoutSpacer;
        this.layoutSynopsisWrap = layoutRoot;
        this.recyclerDetails = recyclerView;
        this.scrollDetails = scrollView;
        this.toolbarDetails = toolbar;
        this.viewDetailPremiumStoryBenefit = detailPremiumBenefitView;
        this.viewEpisodesTopDivider = detailTopDividerView;
        this.viewToolbarDivider = detailDividerView;
        this.viewEndings = detailMainEndingsView;
        this.viewExpireCountDown = countDownView;
        this.viewFinalEnding = detailFinalEndingView;
        this.viewProperties = detailMainPropertiesView;
        this.viewTeaser = detailTeaserView;
    }

    /** With the views only some callers read, which bind() looks up as well. */
    public DetailScreenBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ComposeView composeView,
            @NonNull ExpandedMenuLayout expandedMenuLayout,
            @NonNull View imageGradient,
            @NonNull ShapeableImageView imageView,
            @NonNull ImageView layoutBackground,
            @NonNull ConstraintLayout layoutFooterContainer,
            @NonNull ConstraintLayout layoutHeaderContainer,
            @NonNull RootLayoutBinding layoutSpacer,
            @NonNull ConstraintLayout layoutRoot,
            @NonNull PremiumStoryPurchaseButtonView premiumStoryPurchaseButtonView,
            @NonNull RecyclerView recyclerView,
            @NonNull TopStretchScrollView scrollView,
            @NonNull TextView textHeaderTitle,
            @NonNull TextView textSummaryDate,
            @NonNull TextView textSummaryIsHidden,
            @NonNull TextView textSummaryIsNew,
            @NonNull ActionToolbar toolbar,
            @NonNull DetailsPremiumStoryBenefitView detailPremiumBenefitView,
            @NonNull View detailTopDividerView,
            @NonNull View detailDividerView,
            @NonNull DetailMainEndingsView detailMainEndingsView,
            @NonNull View detailHorizontalSpaceView,
            @NonNull ExpireCountDownView countDownView,
            @NonNull DetailFinalEndingView detailFinalEndingView,
            @NonNull View detailGuidelineVerticalDetail2,
            @NonNull DetailMainPropertiesView detailMainPropertiesView,
            @NonNull DetailTeaserView detailTeaserView,
            @NonNull View detailFooterDividerView,
            @NonNull View horizontalSpaceView,
            @NonNull View overlayView,
            @NonNull ImageView iconView,
            @NonNull View viewToolbarBackground,
            @NonNull View expandedMenuTopView,
            @NonNull TextView textDetailsEpisodeCount,
            @NonNull TextView textDetailsOrderFirst,
            @NonNull TextView textDetailsOrderRecent,
            @NonNull TextView textRetryFirst) {
        // Delegation first sets every final field and second name. The eight writable fields are
        // assigned afterwards, so they are still null while the delegated constructor runs.
        this(rootView, composeView, expandedMenuLayout, imageGradient, imageView, layoutBackground,
                layoutFooterContainer, layoutHeaderContainer, layoutSpacer, layoutRoot,
                premiumStoryPurchaseButtonView, recyclerView, scrollView, textHeaderTitle,
                textSummaryDate, textSummaryIsHidden, textSummaryIsNew, toolbar,
                detailPremiumBenefitView, detailTopDividerView, detailDividerView,
                detailMainEndingsView, detailHorizontalSpaceView, countDownView,
                detailFinalEndingView, detailGuidelineVerticalDetail2, detailMainPropertiesView,
                detailTeaserView, detailFooterDividerView, horizontalSpaceView);
        this.overlayView = overlayView;
        this.iconView = iconView;
        this.viewToolbarBackground = viewToolbarBackground;
        this.expandedMenuTopView = expandedMenuTopView;
        this.textDetailsEpisodeCount = textDetailsEpisodeCount;
        this.textDetailsOrderFirst = textDetailsOrderFirst;
        this.textDetailsOrderRecent = textDetailsOrderRecent;
        this.textRetryFirst = textRetryFirst;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true, a null
     * parent makes the addView call below throw a NullPointerException.
     */
    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to give the new root matching
        // LayoutParams. Attaching happens separately through addView, so the returned view is the
        // layout root rather than the parent.
        View root = inflater.inflate(R.layout.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs all 37 lookups at once, so a layout missing any required ID fails here
        // rather than when the view is first used.
        return bind(root);
    }

    /**
     * Views found before a failed lookup are discarded. The root must be a CoordinatorLayout, and
     * the check for that comes last, in the cast at the return.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the lookup in progress, so after a break it names the view that was
        // missing. If composeView and toolbar were both absent, the first break leaves id at
        // compose_details_synopsis, and that is the name reported.
        missingId: {
            id = R.id.compose_details_synopsis;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.expanded_menu;
            ExpandedMenuLayout expandedMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandedMenuLayout == null) {
                break missingId;
            }

            id = R.id.view_image_gradient;
            View imageGradient = ViewBindings.findChildViewById(rootView, id);
            if (imageGradient == null) {
                break missingId;
            }

            id = R.id.img_novel_cover;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.img_background;
            ImageView layoutBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackground == null) {
                break missingId;
            }

            id = R.id.layout_bottom_purchasable_lock;
            ConstraintLayout layoutFooterContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooterContainer == null) {
                break missingId;
            }

            id = R.id.layout_details_episode_header;
            ConstraintLayout layoutHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderContainer == null) {
                break missingId;
            }

            id = R.id.layout_free_timeleap_view;
            // The included layout is first found as a plain View, and the null check runs before
            // it is wrapped.
            View layoutSpacer = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpacer == null) {
                break missingId;
            }
            // RootLayoutBinding.bind casts this view to ConstraintLayout, so an included layout
            // with another root type throws a ClassCastException here. A null never reaches it
            // from this path, because the check above breaks out first.
            RootLayoutBinding binding_layoutSpacer = RootLayoutBinding.bind(layoutSpacer);

            id = R.id.layout_synopsis_wrap;
            ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.premium_story_purchase_button_view;
            PremiumStoryPurchaseButtonView premiumStoryPurchaseButtonView = ViewBindings.findChildViewById(rootView, id);
            if (premiumStoryPurchaseButtonView == null) {
                break missingId;
            }

            id = R.id.recycler_details;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_details;
            TopStretchScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.text_header_title;
            TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (textHeaderTitle == null) {
                break missingId;
            }

            id = R.id.text_summary_date;
            TextView textSummaryDate = ViewBindings.findChildViewById(rootView, id);
            if (textSummaryDate == null) {
                break missingId;
            }

            id = R.id.text_summary_is_hidden;
            TextView textSummaryIsHidden = ViewBindings.findChildViewById(rootView, id);
            if (textSummaryIsHidden == null) {
                break missingId;
            }

            id = R.id.text_summary_is_new;
            TextView textSummaryIsNew = ViewBindings.findChildViewById(rootView, id);
            if (textSummaryIsNew == null) {
                break missingId;
            }

            id = R.id.toolbar_details;
            ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_detail_premium_story_benefit;
            DetailsPremiumStoryBenefitView detailPremiumBenefitView = ViewBindings.findChildViewById(rootView, id);
            if (detailPremiumBenefitView == null) {
                break missingId;
            }

            id = R.id.view_episodes_top_divider;
            View detailTopDividerView = ViewBindings.findChildViewById(rootView, id);
            if (detailTopDividerView == null) {
                break missingId;
            }

            id = R.id.view_toolbar_divider;
            View detailDividerView = ViewBindings.findChildViewById(rootView, id);
            if (detailDividerView == null) {
                break missingId;
            }

            id = R.id.view_endings;
            DetailMainEndingsView detailMainEndingsView = ViewBindings.findChildViewById(rootView, id);
            if (detailMainEndingsView == null) {
                break missingId;
            }

            id = R.id.view_detail_horizontal_space;
            View detailHorizontalSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (detailHorizontalSpaceView == null) {
                break missingId;
            }

            id = R.id.view_expire_count_down;
            ExpireCountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
            if (countDownView == null) {
                break missingId;
            }

            id = R.id.view_final_ending;
            DetailFinalEndingView detailFinalEndingView = ViewBindings.findChildViewById(rootView, id);
            if (detailFinalEndingView == null) {
                break missingId;
            }

            id = R.id.view_guideline_vertical_detail_2;
            View detailGuidelineVerticalDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (detailGuidelineVerticalDetail2 == null) {
                break missingId;
            }

            id = R.id.view_properties;
            DetailMainPropertiesView detailMainPropertiesView = ViewBindings.findChildViewById(rootView, id);
            if (detailMainPropertiesView == null) {
                break missingId;
            }

            id = R.id.view_teaser;
            DetailTeaserView detailTeaserView = ViewBindings.findChildViewById(rootView, id);
            if (detailTeaserView == null) {
                break missingId;
            }

            id = R.id.view_footer_divider;
            View detailFooterDividerView = ViewBindings.findChildViewById(rootView, id);
            if (detailFooterDividerView == null) {
                break missingId;
            }

            id = R.id.view_horizontal_space;
            View horizontalSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalSpaceView == null) {
                break missingId;
            }

            // The remaining lookups fill the eight writable fields. A null here still breaks out,
            // so these views are as required as the ones above.
            id = R.id.view_overlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // img_teaser_play fills iconView.
            id = R.id.img_teaser_play;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.view_toolbar_background;
            View viewToolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewToolbarBackground == null) {
                break missingId;
            }

            id = R.id.view_expanded_menu_top;
            View expandedMenuTopView = ViewBindings.findChildViewById(rootView, id);
            if (expandedMenuTopView == null) {
                break missingId;
            }

            id = R.id.text_details_episode_count;
            TextView textDetailsEpisodeCount = ViewBindings.findChildViewById(rootView, id);
            if (textDetailsEpisodeCount == null) {
                break missingId;
            }

            id = R.id.text_details_order_first;
            TextView textDetailsOrderFirst = ViewBindings.findChildViewById(rootView, id);
            if (textDetailsOrderFirst == null) {
                break missingId;
            }

            id = R.id.text_details_order_recent;
            TextView textDetailsOrderRecent = ViewBindings.findChildViewById(rootView, id);
            if (textDetailsOrderRecent == null) {
                break missingId;
            }

            id = R.id.text_retry_first;
            TextView textRetryFirst = ViewBindings.findChildViewById(rootView, id);
            if (textRetryFirst == null) {
                break missingId;
            }
            // The arguments follow the longer constructor's order, with binding_layoutSpacer in
            // the RootLayoutBinding slot. The cast fails with a ClassCastException if the root is
            // not a CoordinatorLayout.
            return new DetailScreenBinding((CoordinatorLayout) rootView, composeView,
                    expandedMenuLayout, imageGradient, imageView, layoutBackground,
                    layoutFooterContainer, layoutHeaderContainer, binding_layoutSpacer, layoutRoot,
                    premiumStoryPurchaseButtonView, recyclerView, scrollView, textHeaderTitle,
                    textSummaryDate, textSummaryIsHidden, textSummaryIsNew, toolbar,
                    detailPremiumBenefitView, detailTopDividerView, detailDividerView,
                    detailMainEndingsView, detailHorizontalSpaceView, countDownView,
                    detailFinalEndingView, detailGuidelineVerticalDetail2,
                    detailMainPropertiesView, detailTeaserView, detailFooterDividerView,
                    horizontalSpaceView, overlayView, iconView, viewToolbarBackground,
                    expandedMenuTopView, textDetailsEpisodeCount, textDetailsOrderFirst,
                    textDetailsOrderRecent, textRetryFirst);
        }
        // getResourceName converts the stored id into a package:type/entry string for the message,
        // for example one ending in id/view_teaser.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
