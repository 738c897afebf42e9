/*
 * Holds the ad pass dialog's views: background and close images, description, product row
 * container, three product views and the purchase text. inflate() builds ad_pass_dialog and calls
 * bind(). bind() checks eight children in a fixed order. It returns a binding only when every one
 * is present; otherwise it throws with the name of the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.AdPassPopupProductView;

public final class AdPassDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackgroundStories;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final LinearLayout layoutProducts;

  @NonNull
  public final AdPassPopupProductView adPassProductView1;

  @NonNull
  public final AdPassPopupProductView adPassProductView2;

  @NonNull
  public final AdPassPopupProductView adPassProductView3;

  @NonNull
  public final TextView textPurchaseBtn;

  public AdPassDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBackgroundStories,
      @NonNull ImageView imgClose,
      @NonNull TextView textDescription,
      @NonNull LinearLayout layoutProducts,
      @NonNull AdPassPopupProductView adPassProductView1,
      @NonNull AdPassPopupProductView adPassProductView2,
      @NonNull AdPassPopupProductView adPassProductView3,
      @NonNull TextView textPurchaseBtn) {
    this.rootView = rootView;
    this.imgBackgroundStories = imgBackgroundStories;
    this.imgClose = imgClose;
    this.textDescription = textDescription;
    this.layoutProducts = layoutProducts;
    this.adPassProductView1 = adPassProductView1;
    this.adPassProductView2 = adPassProductView2;
    this.adPassProductView3 = adPassProductView3;
    this.textPurchaseBtn = textPurchaseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPassDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the dialog root itself. The optional attach to the parent follows
    // before binding.
    View root = inflater.inflate(R.layout.ad_pass_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPassDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned ahead of each lookup. When a break exits the block, id still names the view
    // that was not found. Among several absent views, the one earliest in this order wins.
    missingId: {
      id = R.id.img_background_stories;
      ImageView imgBackgroundStories = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundStories == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The container is looked up only to be kept as a field. The product views below are
      // searched from the root too, not from this container.
      id = R.id.layout_products;
      LinearLayout layoutProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutProducts == null) {
        break missingId;
      }

      // The three product views are found from the root in order 1, 2, 3, each under its own ID. A
      // gap at view 2 stops the lookup before view 3 is tried.
      id = R.id.ad_pass_product_view1;
      AdPassPopupProductView adPassProductView1 = ViewBindings.findChildViewById(rootView, id);
      if (adPassProductView1 == null) {
        break missingId;
      }

      id = R.id.ad_pass_product_view2;
      AdPassPopupProductView adPassProductView2 = ViewBindings.findChildViewById(rootView, id);
      if (adPassProductView2 == null) {
        break missingId;
      }

      id = R.id.ad_pass_product_view3;
      AdPassPopupProductView adPassProductView3 = ViewBindings.findChildViewById(rootView, id);
      if (adPassProductView3 == null) {
        break missingId;
      }

      id = R.id.text_purchase_btn;
      TextView textPurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseBtn == null) {
        break missingId;
      }
      // Reached only after all eight lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new AdPassDialogBinding((ConstraintLayout) rootView, imgBackgroundStories, imgClose,
          textDescription, layoutProducts, adPassProductView1, adPassProductView2,
          adPassProductView3, textPurchaseBtn);
    }
    // Resolves the failing ID to its resource name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
