/*
 * Collects the views of the R.layout.collapsing_tab_pager tree: a CoordinatorLayout root holding
 * an app bar, two pagers, tabs, an indicator and several plain views. inflate creates the tree
 * detached, optionally adds it to a parent, and passes it to bind. bind looks up every child in a
 * fixed order and throws on the first one absent. The constructor only stores what bind found, and
 * also gives the indicator a second name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.ui.list.view.InfiniteViewPager2;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.DotPagerIndicator;

/**
 * A {@link ViewBinding} implementation used for a collapsable view ({@link AppBarLayout}),
 * view pager ({@link ViewPager2}), and {@link TabLayout}.
 */
public final class CollapsingTabPagerBinding implements ViewBinding {
    /**
     * The root of the tree. getRoot returns it, and bind casts the passed-in view to this type.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull public final AppBarLayout appbarLayoutTop;
    @NonNull public final CollapsingToolbarLayout collapsingToolbarLayoutTop;
    @NonNull public final InfiniteViewPager2 infiniteViewPagerBanner;
    @NonNull public final ConstraintLayout layoutInfiniteScrollBanner;
    @NonNull public final DotPagerIndicator pageIndicator;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final View viewStatusBarBackground;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final View overlayView;
    @NonNull public final ActionToolbar actionToolbar;

    /**
     * Refers to the same DotPagerIndicator as pageIndicator, so state set through one name is
     * visible through the other.
     */
    @NonNull
    public final DotPagerIndicator pagerIndicator;

    /**
     * Pass arguments in this parameter order. viewStatusBarBackground and overlayView are both plain Views, so
     * swapping them still compiles and binds the wrong view; the compiler catches a swap only
     * between parameters of different types.
     */
    public CollapsingTabPagerBinding(@NonNull CoordinatorLayout coordinatorLayout,
                            @NonNull ActionToolbar actionToolbar,
                            @NonNull AppBarLayout appbarLayoutTop,
                            @NonNull CollapsingToolbarLayout collapsingToolbarLayoutTop,
                            @NonNull InfiniteViewPager2 infiniteViewPagerBanner,
                            @NonNull ConstraintLayout layoutInfiniteScrollBanner,
                            @NonNull DotPagerIndicator pageIndicator,
                            @NonNull TabLayout tabLayout,
                            @NonNull View viewStatusBarBackground,
                            @NonNull ViewPager2 viewPager,
                            @NonNull View overlayView) {
        this.coordinatorLayout = coordinatorLayout;
        this.actionToolbar = actionToolbar;
        this.appbarLayoutTop = appbarLayoutTop;
        this.collapsingToolbarLayoutTop = collapsingToolbarLayoutTop;
        this.infiniteViewPagerBanner = infiniteViewPagerBanner;
        this.layoutInfiniteScrollBanner = layoutInfiniteScrollBanner;
        this.pageIndicator = pageIndicator;
        this.tabLayout = tabLayout;
        this.viewStatusBarBackground = viewStatusBarBackground;
        this.viewPager = viewPager;
        this.overlayView = overlayView;
        // No separate lookup backs pagerIndicator; it copies the pageIndicator argument.
        this.pagerIndicator = pageIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return coordinatorLayout;
    }

    @NonNull
    public static CollapsingTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root itself, which bind
        // needs; passing true would return parent instead. parent, when given, still supplies
        // layout parameters for the root.
        View root = inflater.inflate(R.layout.collapsing_tab_pager, parent, false);
        // Attaching happens after inflation, so attachToParent decides whether the root ends up in
        // parent without changing what bind receives.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException if the inflated layout lacks any of the required ids.
        return bind(root);
    }

    @NonNull
    public static CollapsingTabPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order: toolbar, app bar, collapsing toolbar, banner pager,
            // banner layout, indicator, tabs, status bar background, pager, overlay. The first
            // null ends the search, so a layout missing several of them reports only the earliest
            // in this list.
            id = R.id.action_toolbar;
            ActionToolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (actionToolbar == null) {
                break missingId;
            }

            id = R.id.appbar_layout_top;
            AppBarLayout appbarLayoutTop = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayoutTop == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout_top;
            CollapsingToolbarLayout collapsingToolbarLayoutTop = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayoutTop == null) {
                break missingId;
            }

            id = R.id.infinite_view_pager_banner;
            InfiniteViewPager2 infiniteViewPagerBanner = ViewBindings.findChildViewById(rootView, id);
            if (infiniteViewPagerBanner == null) {
                break missingId;
            }

            id = R.id.layout_infinite_scroll_banner;
            ConstraintLayout layoutInfiniteScrollBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfiniteScrollBanner == null) {
                break missingId;
            }

            id = R.id.page_indicator;
            DotPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // view_status_bar_background and view_overlay are typed as plain View, so these two
            // lookups accept any view class.
            id = R.id.view_status_bar_background;
            View viewStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBarBackground == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return means all ten children were found.
            id = R.id.view_overlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            // Arguments follow constructor order, not field declaration order; actionToolbar is
            // second here although it is declared among the last fields.
            return new CollapsingTabPagerBinding((CoordinatorLayout) rootView, actionToolbar,
                    appbarLayoutTop, collapsingToolbarLayoutTop, infiniteViewPagerBanner,
                    layoutInfiniteScrollBanner, pageIndicator, tabLayout, viewStatusBarBackground,
                    viewPager, overlayView);
        }
        // For example, if tab_layout is missing but every view before it exists, id holds
        // R.id.tab_layout here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
