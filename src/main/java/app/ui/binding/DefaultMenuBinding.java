/*
 * Keeps references to the views of one menu layout: a CoordinatorLayout root, five DefaultMenuView
 * entries, a LinearLayout, a message TextView and an ActionToolbar. getRoot returns the
 * CoordinatorLayout. Nothing here finds or checks the views; the caller must pass in views it has
 * already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultMenuView;

import androidx.viewbinding.ViewBinding;

public final class DefaultMenuBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DefaultMenuView fifthMenu;

  @NonNull
  public final DefaultMenuView firstMenu;

  @NonNull
  public final DefaultMenuView fourthMenu;

  @NonNull
  public final LinearLayout layoutNeedVerifyEmail;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final DefaultMenuView secondMenu;

  @NonNull
  public final DefaultMenuView thirdMenu;

  @NonNull
  public final ActionToolbar toolbar;

  /**
   * The parameters do not follow the field order: layoutNeedVerifyEmail comes second, and the
   * menus then follow as fifth, first, fourth, second, third. Because all five menus share one
   * type, a positional mix-up still compiles.
   */
  public DefaultMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout layoutNeedVerifyEmail, @NonNull DefaultMenuView fifthMenu,
      @NonNull DefaultMenuView firstMenu, @NonNull DefaultMenuView fourthMenu,
      @NonNull DefaultMenuView secondMenu, @NonNull DefaultMenuView thirdMenu,
      @NonNull TextView messageText, @NonNull ActionToolbar toolbar) {
    this.rootView = rootView;
    this.fifthMenu = fifthMenu;
    this.firstMenu = firstMenu;
    this.fourthMenu = fourthMenu;
    this.layoutNeedVerifyEmail = layoutNeedVerifyEmail;
    this.messageText = messageText;
    this.secondMenu = secondMenu;
    this.thirdMenu = thirdMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
