package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.ui.common.ExpireCountDownView;

/**
 * Binding for a tabbed screen: TabLayout, ViewPager2, countdown view, toolbar and divider under a
 * CoordinatorLayout root.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ActionToolbar toolbar;

  @NonNull
  public final ExpireCountDownView countDownView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View divider;

  public TabPagerBinding(@NonNull CoordinatorLayout root, @NonNull TabLayout tabLayout,
      @NonNull ActionToolbar toolbar, @NonNull ExpireCountDownView countDownView,
      @NonNull ViewPager2 pager, @NonNull View divider) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.countDownView = countDownView;
    this.pager = pager;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
