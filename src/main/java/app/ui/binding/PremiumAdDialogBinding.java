/*
 * Inflates the premium_ad_dialog layout and keeps its close image, purchase control, purchase text
 * and price text. inflate() creates the root detached, attaches it to parent only on request, and
 * passes it to bind(). bind() looks up all four views by id and throws NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class PremiumAdDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as plain View, so bind() accepts any view type under btn_purchase, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View btnPurchase;

  @NonNull
  public final TextView textPurchase;

  @NonNull
  public final TextView textPrice;

  public PremiumAdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose,
      @NonNull View btnPurchase,
      @NonNull TextView textPurchase,
      @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.btnPurchase = btnPurchase;
    this.textPurchase = textPurchase;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumAdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the returned View is this layout's own root, which bind()
    // then casts.
    View root = inflater.inflate(R.layout.premium_ad_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumAdDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the error after the block can name it.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      View btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.text_purchase;
      TextView textPurchase = ViewBindings.findChildViewById(rootView, id);
      if (textPurchase == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }
      // Requires the layout's root to be a ConstraintLayout.
      return new PremiumAdDialogBinding((ConstraintLayout) rootView, imgClose, btnPurchase,
          textPurchase, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
