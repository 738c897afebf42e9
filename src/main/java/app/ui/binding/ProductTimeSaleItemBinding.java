/*
 * Binds a time-sale product row rooted in a ConstraintLayout with fifteen required children: a
 * background, character image, event tag, title and subtitle, three package elements, four
 * price-related texts, a countdown view, a purchase-now text and a purchase button. bind() looks
 * them up by id in declaration order and passes them to the constructor in the same order. There
 * is no inflate(), so the row is inflated elsewhere and its root handed in. Any missing view stops
 * the lookups and raises a NullPointerException with that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.PackagePurchaseButton;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.ExpireCountDownView;
import com.evnetra.welnezo.ui.common.ProductPackageElem;

public final class ProductTimeSaleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type under view_background is accepted.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageView imgCharacter;

  @NonNull
  public final TextView textEventTag;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  /**
   * The three package elements come from the separate ids product_package_elem1 to
   * product_package_elem3 and are kept in that order.
   */
  @NonNull
  public final ProductPackageElem productPackageElem1;

  @NonNull
  public final ProductPackageElem productPackageElem2;

  @NonNull
  public final ProductPackageElem productPackageElem3;

  @NonNull
  public final TextView textTitleLastPrice;

  @NonNull
  public final TextView textOriginalPackagePrice;

  @NonNull
  public final TextView textDiscountRate;

  @NonNull
  public final TextView textPrice;

  /**
   * The view under view_expire_count_down must be an ExpireCountDownView.
   */
  @NonNull
  public final ExpireCountDownView viewExpireCountDown;

  @NonNull
  public final TextView textPurchaseNow;

  @NonNull
  public final PackagePurchaseButton packagePurchaseBtn;

  /**
   * Parameters follow the order in which bind() looks the views up. Because many of them are
   * TextView, swapping two in a call still compiles but binds the wrong views.
   */
  public ProductTimeSaleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewBackground,
      @NonNull ImageView imgCharacter,
      @NonNull TextView textEventTag,
      @NonNull TextView textTitle,
      @NonNull TextView textSubtitle,
      @NonNull ProductPackageElem productPackageElem1,
      @NonNull ProductPackageElem productPackageElem2,
      @NonNull ProductPackageElem productPackageElem3,
      @NonNull TextView textTitleLastPrice,
      @NonNull TextView textOriginalPackagePrice,
      @NonNull TextView textDiscountRate,
      @NonNull TextView textPrice,
      @NonNull ExpireCountDownView viewExpireCountDown,
      @NonNull TextView textPurchaseNow,
      @NonNull PackagePurchaseButton packagePurchaseBtn) {
    this.rootView = rootView;
    this.viewBackground = viewBackground;
    this.imgCharacter = imgCharacter;
    this.textEventTag = textEventTag;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.productPackageElem1 = productPackageElem1;
    this.productPackageElem2 = productPackageElem2;
    this.productPackageElem3 = productPackageElem3;
    this.textTitleLastPrice = textTitleLastPrice;
    this.textOriginalPackagePrice = textOriginalPackagePrice;
    this.textDiscountRate = textDiscountRate;
    this.textPrice = textPrice;
    this.viewExpireCountDown = viewExpireCountDown;
    this.textPurchaseNow = textPurchaseNow;
    this.packagePurchaseBtn = packagePurchaseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTimeSaleItemBinding bind(@NonNull View rootView) {
    // Overwritten before each of the fifteen lookups, so after a break it holds the id of the
    // first missing view, and later lookups never run.
    int id;
    missingId: {
      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.img_character;
      ImageView imgCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imgCharacter == null) {
        break missingId;
      }

      id = R.id.text_event_tag;
      TextView textEventTag = ViewBindings.findChildViewById(rootView, id);
      if (textEventTag == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.product_package_elem1;
      ProductPackageElem productPackageElem1 = ViewBindings.findChildViewById(rootView, id);
      if (productPackageElem1 == null) {
        break missingId;
      }

      id = R.id.product_package_elem2;
      ProductPackageElem productPackageElem2 = ViewBindings.findChildViewById(rootView, id);
      if (productPackageElem2 == null) {
        break missingId;
      }

      id = R.id.product_package_elem3;
      ProductPackageElem productPackageElem3 = ViewBindings.findChildViewById(rootView, id);
      if (productPackageElem3 == null) {
        break missingId;
      }

      id = R.id.text_title_last_price;
      TextView textTitleLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTitleLastPrice == null) {
        break missingId;
      }

      id = R.id.text_original_package_price;
      TextView textOriginalPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPackagePrice == null) {
        break missingId;
      }

      id = R.id.text_discount_rate;
      TextView textDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountRate == null) {
        break missingId;
      }

      // The twelfth lookup; if text_price is absent, the search stops here and the remaining three
      // views are not looked up.
      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.view_expire_count_down;
      ExpireCountDownView viewExpireCountDown = ViewBindings.findChildViewById(rootView, id);
      if (viewExpireCountDown == null) {
        break missingId;
      }

      id = R.id.text_purchase_now;
      TextView textPurchaseNow = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseNow == null) {
        break missingId;
      }

      // The last lookup; the binding is built only after this one succeeds.
      id = R.id.package_purchase_btn;
      PackagePurchaseButton packagePurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (packagePurchaseBtn == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout, and the arguments must keep the
      // constructor's order.
      return new ProductTimeSaleItemBinding((ConstraintLayout) rootView, viewBackground,
          imgCharacter, textEventTag, textTitle, textSubtitle, productPackageElem1,
          productPackageElem2, productPackageElem3, textTitleLastPrice, textOriginalPackagePrice,
          textDiscountRate, textPrice, viewExpireCountDown, textPurchaseNow, packagePurchaseBtn);
    }
    // For example, a layout without text_discount_rate breaks on the eleventh lookup, and the
    // message is "Missing required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
