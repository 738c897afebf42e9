/*
 * Wraps one LinearLayout, exposed both as root and as layout; bind casts the given view to it
 * without any child lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class LinearRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout layout;

  public LinearRowBinding(@NonNull LinearLayout root) {
    this.root = root;
    // layout is the same object as root.
    this.layout = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LinearRowBinding bind(@NonNull View rootView) {
    // A null argument is rejected with a NullPointerException carrying the parameter name; a view
    // that is not a LinearLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LinearRowBinding((LinearLayout) rootView);
  }
}
