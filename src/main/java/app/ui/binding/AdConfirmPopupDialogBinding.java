/*
 * Holds the ad confirmation dialog's checkbox and its confirm and close texts. inflate() creates
 * ad_confirm_popup_dialog and passes the root to bind(). bind() requires all three children and
 * throws, naming the first one absent in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class AdConfirmPopupDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkNoMoreAlert;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textClose;

  public AdConfirmPopupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkNoMoreAlert,
      @NonNull TextView textConfirm,
      @NonNull TextView textClose) {
    this.rootView = rootView;
    this.checkNoMoreAlert = checkNoMoreAlert;
    this.textConfirm = textConfirm;
    this.textClose = textClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdConfirmPopupDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so inflate returns the dialog's own root. It is added to the parent only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.ad_confirm_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdConfirmPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so breaking out reports exactly the view that failed. The
    // checkbox is checked first, then confirm, then close.
    missingId: {
      id = R.id.check_no_more_alert;
      CheckBox checkNoMoreAlert = ViewBindings.findChildViewById(rootView, id);
      if (checkNoMoreAlert == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.text_close;
      TextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }
      // Runs only once all three lookups have succeeded. The cast requires a ConstraintLayout
      // root.
      return new AdConfirmPopupDialogBinding((ConstraintLayout) rootView, checkNoMoreAlert,
          textConfirm, textClose);
    }
    // Converts the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
