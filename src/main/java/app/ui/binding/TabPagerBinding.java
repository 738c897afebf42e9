/*
 * Binds a tabbed pager screen. inflate builds R.layout.tab_pager and passes the root to bind,
 * which finds the TabLayout, toolbar, countdown view, ViewPager2 and divider in that order. When
 * all five exist, the root is cast to CoordinatorLayout and stored with them; the first missing id
 * ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.ExpireCountDownView;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TabLayout storeTabLayout;

  @NonNull
  public final ActionToolbar toolbarPurchase;

  @NonNull
  public final ExpireCountDownView viewExpireCountDown;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Found under view_divider.
   */
  @NonNull
  public final View divider;

  public TabPagerBinding(@NonNull CoordinatorLayout root, @NonNull TabLayout storeTabLayout,
      @NonNull ActionToolbar toolbarPurchase, @NonNull ExpireCountDownView viewExpireCountDown,
      @NonNull ViewPager2 viewPager, @NonNull View divider) {
    this.root = root;
    this.storeTabLayout = storeTabLayout;
    this.toolbarPurchase = toolbarPurchase;
    this.viewExpireCountDown = viewExpireCountDown;
    this.viewPager = viewPager;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // addView below attaches it only when asked to.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and needs a non-null parent then.
      parent.addView(root);
    }
    // A bind failure throws after the root may already be attached to parent.
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Holds the last id tried so the message names the missing one.
    int id;
    missingId: {
      id = R.id.store_tab_layout;
      TabLayout storeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_purchase;
      ActionToolbar toolbarPurchase = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPurchase == null) {
        break missingId;
      }

      id = R.id.view_expire_count_down;
      ExpireCountDownView viewExpireCountDown = ViewBindings.findChildViewById(rootView, id);
      if (viewExpireCountDown == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Worked case: if view_pager is absent, the break leaves id at R.id.view_pager and the root
      // is never cast.
      return new TabPagerBinding((CoordinatorLayout) rootView, storeTabLayout, toolbarPurchase,
          viewExpireCountDown, viewPager, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
