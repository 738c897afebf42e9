/*
 * Binds a permission dialog whose root is a ConstraintLayout and whose only required child is the
 * confirm button. There is bind() but no inflate(), so the caller inflates the layout elsewhere
 * and passes its root in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPermissionConfirm;

  public PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPermissionConfirm) {
    this.rootView = rootView;
    this.btnPermissionConfirm = btnPermissionConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup: if btn_permission_confirm is absent, control leaves the block
      // and a NullPointerException naming that id is thrown.
      id = R.id.btn_permission_confirm;
      MaterialButton btnPermissionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionConfirm == null) {
        break missingId;
      }
      // The cast fails with ClassCastException when the root passed in is not a ConstraintLayout.
      return new PermissionDialogBinding((ConstraintLayout) rootView, btnPermissionConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
