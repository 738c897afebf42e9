/*
 * Pairs a CoordinatorLayout root with a ComposeView and an ActionToolbar from one screen; getRoot
 * returns root, and with no bind or inflate here, all three views come straight from the caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;

public final class ComposeScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ActionToolbar toolbar;

  public ComposeScreenBinding(@NonNull CoordinatorLayout root, @NonNull ComposeView composeView,
      @NonNull ActionToolbar toolbar) {
    this.root = root;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
