/*
 * Holds the views of a purchase screen under a CoordinatorLayout root: a product RecyclerView, two
 * coin TextViews, an ActionToolbar and two plain Views. Unlike its sibling bindings, it has no
 * inflate or bind. A caller must find every view itself and pass them all to the constructor, and
 * getRoot then returns the root it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;

public final class PurchaseFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final TextView textPurchaseMyCoin;

  @NonNull
  public final TextView textPurchaseMyCoinTitle;

  @NonNull
  public final ActionToolbar toolbarPurchase;

  /**
   * Declared as View, so callers get only the View API from this field and the next. Any narrower
   * type would need a cast.
   */
  @NonNull
  public final View viewPurchaseBackground;

  @NonNull
  public final View viewPurchaseYourTicket;

  /** {@code variant} names the caller's layout; the arguments already tell them apart. */
  public PurchaseFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerProduct,
      @NonNull TextView textPurchaseMyCoin,
      @NonNull TextView textPurchaseMyCoinTitle,
      @NonNull ActionToolbar toolbarPurchase,
      @NonNull View viewPurchaseBackground,
      @NonNull View viewPurchaseYourTicket,
      int variant) {
    // The fields are assigned straight from the arguments with no null check. The @NonNull markers
    // only document the expectation; they do not enforce it here.
    this.rootView = rootView;
    this.recyclerProduct = recyclerProduct;
    this.textPurchaseMyCoin = textPurchaseMyCoin;
    this.textPurchaseMyCoinTitle = textPurchaseMyCoinTitle;
    this.toolbarPurchase = toolbarPurchase;
    this.viewPurchaseBackground = viewPurchaseBackground;
    this.viewPurchaseYourTicket = viewPurchaseYourTicket;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
