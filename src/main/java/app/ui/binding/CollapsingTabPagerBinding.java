package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.ui.list.view.InfiniteViewPager2;
import com.evnetra.welnezo.ui.common.DotPagerIndicator;

/**
 * A {@link ViewBinding} implementation used for a collapsable view ({@link AppBarLayout}),
 * view pager ({@link ViewPager2}), and {@link TabLayout}.
 */
public final class CollapsingTabPagerBinding implements ViewBinding {
    /**
     * Outermost view of this binding; getRoot returns it. Field order here does not match the
     * constructor: toolbar is declared last but passed second.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final InfiniteViewPager2 infinitePager;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final DotPagerIndicator pageIndicator;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final View spacerView;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final View overlayView;
    @NonNull public final ActionToolbar toolbar;

    /**
     * Pass arguments in this parameter order. spacerView and overlayView are both plain Views, so
     * swapping them still compiles and binds the wrong view; the compiler catches a swap only
     * between parameters of different types.
     */
    public CollapsingTabPagerBinding(@NonNull CoordinatorLayout coordinatorLayout,
                            @NonNull ActionToolbar toolbar,
                            @NonNull AppBarLayout appBarLayout,
                            @NonNull CollapsingToolbarLayout collapsingToolbar,
                            @NonNull InfiniteViewPager2 infinitePager,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull DotPagerIndicator pageIndicator,
                            @NonNull TabLayout tabLayout,
                            @NonNull View spacerView,
                            @NonNull ViewPager2 viewPager,
                            @NonNull View overlayView) {
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.infinitePager = infinitePager;
        this.contentLayout = contentLayout;
        this.pageIndicator = pageIndicator;
        this.tabLayout = tabLayout;
        this.spacerView = spacerView;
        this.viewPager = viewPager;
        this.overlayView = overlayView;
    }

    /**
     * Always coordinatorLayout, never the collapsing toolbar or a pager, so this is the view to
     * attach when using the binding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return coordinatorLayout;
    }
}
