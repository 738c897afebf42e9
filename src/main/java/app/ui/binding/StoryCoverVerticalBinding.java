/*
 * Holds a ConstraintLayout root and one StoryCoverComposeVerticalView, and getRoot returns the
 * root. There is no bind method here, so callers must find both views themselves and pass them to
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView;

import androidx.viewbinding.ViewBinding;

public final class StoryCoverVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StoryCoverComposeVerticalView storyCover;

  public StoryCoverVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoryCoverComposeVerticalView storyCover) {
    this.rootView = rootView;
    this.storyCover = storyCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
