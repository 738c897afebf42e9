/*
 * Binds a notification row to the inner layout found under layout_permit_button. bind looks that
 * id up below the given view and, if it is found, casts the view itself to ConstraintLayout as the
 * root; a missing child ends bind with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

/**
 * Holds two ConstraintLayouts from one layout; getRoot returns root, never layoutPermitButton.
 */
public final class HomeListNotificationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layoutPermitButton;

  public HomeListNotificationItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layoutPermitButton) {
    this.root = root;
    this.layoutPermitButton = layoutPermitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomeListNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_permit_button;
      ConstraintLayout layoutPermitButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermitButton == null) {
        break missingId;
      }
      // findChildViewById searches only below rootView, so the root itself can't satisfy the
      // lookup even if it carried this id.
      return new HomeListNotificationItemBinding((ConstraintLayout) rootView, layoutPermitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
