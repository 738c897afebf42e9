/*
 * Inflates or binds a purchase dialog layout: a ConstraintLayout holding title, subtitle, price,
 * discount rate and original price TextViews, plus an ActionButtons view. inflate creates the
 * tree, optionally adds it to the parent, then delegates to bind. bind resolves the six children
 * in the order they are declared and builds the binding only if every one is present. Otherwise it
 * throws a NullPointerException naming the first id it could not find. Each view is held in a
 * final field, set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionButtons;
import com.evnetra.welnezo.R;

public final class PurchaseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textDiscountRate;

  @NonNull
  public final TextView textOriginalPrice;

  @NonNull
  public final ActionButtons actionButtons;

  public PurchaseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle,
      @NonNull TextView textSubtitle,
      @NonNull TextView textPrice,
      @NonNull TextView textDiscountRate,
      @NonNull TextView textOriginalPrice,
      @NonNull ActionButtons actionButtons) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textPrice = textPrice;
    this.textDiscountRate = textDiscountRate;
    this.textOriginalPrice = textOriginalPrice;
    this.actionButtons = actionButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false, then calling addView by hand, keeps the parent's layout
    // params. It also leaves bind a root that is the inflated layout itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.purchase_dialog, parent, false);
    // A true flag with a null parent throws on this call, so callers that attach must pass a real
    // ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups is the order of the error reporting. text_title is checked first
    // and action_buttons last. Moving a block changes which id is named when more than one view is
    // absent.
    missingId: {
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

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_discount_rate;
      TextView textDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountRate == null) {
        break missingId;
      }

      id = R.id.text_original_price;
      TextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.action_buttons;
      ActionButtons actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }
      // The five TextViews are passed positionally. The order here must match the constructor's
      // parameters, since the compiler cannot catch two of them being swapped.
      return new PurchaseDialogBinding((ConstraintLayout) rootView, textTitle, textSubtitle,
          textPrice, textDiscountRate, textOriginalPrice, actionButtons);
    }
    // getResourceName produces the full resource name for id, which at this point is the first id
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
