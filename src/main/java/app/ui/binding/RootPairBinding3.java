package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two ConstraintLayouts from one layout; getRoot returns root, never secondaryLayout.
 */
public final class RootPairBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  public RootPairBinding3(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout secondaryLayout) {
    this.root = root;
    this.secondaryLayout = secondaryLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
