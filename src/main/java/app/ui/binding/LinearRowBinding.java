package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is its LinearLayout root; getRoot returns that root.
 */
public final class LinearRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public LinearRowBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
