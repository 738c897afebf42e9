/*
 * Holds typed references to a purchase screen: a toolbar, a shaped banner image, a benefit text, a
 * purchase button view, a progress container and a toast view. inflate builds the
 * free_pass_story_purchase layout and passes its root to bind. bind requires all six children and
 * returns a binding with the CoordinatorLayout root, or throws naming the first view it failed to
 * find. Unlike the other holders here, this type implements LayoutBinding rather than ViewBinding,
 * and getRoot is marked as an override from that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.PrimaryToast;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.PremiumStoryPurchaseButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FreePassStoryPurchaseBinding implements LayoutBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbarPurchase;

  @NonNull
  public final ShapeableImageView imgBanner;

  @NonNull
  public final TextView textBenefit1Bottom;

  @NonNull
  public final PremiumStoryPurchaseButtonView btnPurchase;

  @NonNull
  public final FrameLayout layoutProgressContainer;

  @NonNull
  public final PrimaryToast primaryToast;

  /**
   * Assigns the root and the six views as given; bind is where their presence is checked.
   */
  public FreePassStoryPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbarPurchase,
      @NonNull ShapeableImageView imgBanner,
      @NonNull TextView textBenefit1Bottom,
      @NonNull PremiumStoryPurchaseButtonView btnPurchase,
      @NonNull FrameLayout layoutProgressContainer,
      @NonNull PrimaryToast primaryToast) {
    this.rootView = rootView;
    this.toolbarPurchase = toolbarPurchase;
    this.imgBanner = imgBanner;
    this.textBenefit1Bottom = textBenefit1Bottom;
    this.btnPurchase = btnPurchase;
    this.layoutProgressContainer = layoutProgressContainer;
    this.primaryToast = primaryToast;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreePassStoryPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for its layout parameters; attaching happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.free_pass_story_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreePassStoryPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break leaves id naming the view that was absent. For
    // example, a layout without primary_toast passes five lookups and the message names
    // primary_toast.
    missingId: {
      id = R.id.toolbar_purchase;
      ActionToolbar toolbarPurchase = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPurchase == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ShapeableImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.text_benefit1_bottom;
      TextView textBenefit1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (textBenefit1Bottom == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      PremiumStoryPurchaseButtonView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.layout_progress_container;
      // Assigned to a FrameLayout, so a view with this ID of another type fails here with
      // ClassCastException rather than returning null.
      FrameLayout layoutProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressContainer == null) {
        break missingId;
      }

      id = R.id.primary_toast;
      PrimaryToast primaryToast = ViewBindings.findChildViewById(rootView, id);
      if (primaryToast == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FreePassStoryPurchaseBinding((CoordinatorLayout) rootView, toolbarPurchase,
          imgBanner, textBenefit1Bottom, btnPurchase, layoutProgressContainer, primaryToast);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
