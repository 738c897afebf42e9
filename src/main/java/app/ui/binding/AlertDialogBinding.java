/*
 * Wraps an alert dialog's body text and its negative and positive buttons. Only bind() exists, so
 * the caller supplies the inflated root. bind() returns the binding once all three children are
 * found and throws otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton negative;

  @NonNull
  public final MaterialButton positive;

  public AlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body,
      @NonNull MaterialButton negative,
      @NonNull MaterialButton positive) {
    this.rootView = rootView;
    this.body = body;
    this.negative = negative;
    this.positive = positive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last ID tried, so the error names the first absent view. The body is checked
    // first, then the negative button, then the positive one.
    missingId: {
      id = R.id.text_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      MaterialButton negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MaterialButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }
      // Runs only after all three views are found. The cast needs a ConstraintLayout root.
      return new AlertDialogBinding((ConstraintLayout) rootView, body, negative, positive);
    }
    // Converts the failing ID into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
