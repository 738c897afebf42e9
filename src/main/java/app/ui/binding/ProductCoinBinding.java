/*
 * Binds a coin product row rooted in a ConstraintLayout and exposes its image, name, popular tag,
 * purchase info view and bottom divider. bind() finds the five children by id in order and throws
 * NullPointerException naming the first missing one. There is no inflate(), so the row must be
 * inflated elsewhere and its root passed in. getRoot() returns rootLayout, the only root field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.DefaultPurchaseInfo;
import com.evnetra.welnezo.R;

public final class ProductCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.img_coin, so the field name differs from the id it reads.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textPopularTag;

  /**
   * Bound from R.id.default_purchase_info_view, and the view there must be a DefaultPurchaseInfo.
   */
  @NonNull
  public final DefaultPurchaseInfo purchaseInfo;

  @NonNull
  public final View bottomDivider;

  public ProductCoinBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageView,
      @NonNull TextView textProductName,
      @NonNull TextView textPopularTag,
      @NonNull DefaultPurchaseInfo purchaseInfo,
      @NonNull View bottomDivider) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textProductName = textProductName;
    this.textPopularTag = textPopularTag;
    this.purchaseInfo = purchaseInfo;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProductCoinBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so that the message after the block reports it.
    int id;
    missingId: {
      id = R.id.img_coin;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_popular_tag;
      TextView textPopularTag = ViewBindings.findChildViewById(rootView, id);
      if (textPopularTag == null) {
        break missingId;
      }

      id = R.id.default_purchase_info_view;
      DefaultPurchaseInfo purchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfo == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ProductCoinBinding((ConstraintLayout) rootView, imageView, textProductName,
          textPopularTag, purchaseInfo, bottomDivider);
    }
    // For example, if img_coin is missing, the first break fires and the message names img_coin,
    // even though the field is called imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
