/*
 * Gives the ViewBinding interface a handle on an already inflated ConstraintLayout root that has
 * no child views to look up. bind does no layout search: it only rejects a null view and casts it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class ProfileAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ProfileAddBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProfileAddBinding bind(@NonNull View rootView) {
    // The check is explicit so that a null root fails with a message naming the argument rather
    // than at the cast. A non-null view that is not a ConstraintLayout still fails at the cast,
    // with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProfileAddBinding((ConstraintLayout) rootView);
  }
}
