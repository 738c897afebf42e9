/*
 * Holds the bm_test_fragment screen's back and banner images and its ActionButtons purchase view.
 * inflate() creates the layout and passes the root to bind(). bind() checks the three IDs in order
 * and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionButtons;
import com.evnetra.welnezo.R;

public final class BmTestFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ActionButtons actionBtnPurchase;

  public BmTestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack,
      @NonNull ImageView imgBanner,
      @NonNull ActionButtons actionBtnPurchase) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgBanner = imgBanner;
    this.actionBtnPurchase = actionBtnPurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmTestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root. It is added to the
    // parent only if attachToParent is true.
    View root = inflater.inflate(R.layout.bm_test_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmTestFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID to id, which the error path reads after a break. The order
    // back, banner, purchase decides which ID is reported when more than one is absent.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.action_btn_purchase;
      ActionButtons actionBtnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (actionBtnPurchase == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded. A root other than ConstraintLayout makes the
      // cast throw.
      return new BmTestFragmentBinding((ConstraintLayout) rootView, imgBack, imgBanner,
          actionBtnPurchase);
    }
    // The resource name of the failing ID goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
