package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultMenuView;

/**
 * Binding for a CoordinatorLayout screen with seven DefaultMenuView entries and an ActionToolbar;
 * getRoot returns root.
 */
public final class MenuScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final DefaultMenuView menuOne;

  @NonNull
  public final DefaultMenuView menuTwo;

  @NonNull
  public final DefaultMenuView menuThree;

  @NonNull
  public final DefaultMenuView menuFour;

  @NonNull
  public final DefaultMenuView menuFive;

  @NonNull
  public final DefaultMenuView menuSix;

  @NonNull
  public final DefaultMenuView menuSeven;

  @NonNull
  public final ActionToolbar toolbar;

  /**
   * The seven menus share one type. Swapping two positional arguments still compiles and silently
   * mislabels them, so keep the order menuOne to menuSeven.
   */
  public MenuScreenBinding(@NonNull CoordinatorLayout root, @NonNull DefaultMenuView menuOne,
      @NonNull DefaultMenuView menuTwo, @NonNull DefaultMenuView menuThree,
      @NonNull DefaultMenuView menuFour, @NonNull DefaultMenuView menuFive,
      @NonNull DefaultMenuView menuSix, @NonNull DefaultMenuView menuSeven,
      @NonNull ActionToolbar toolbar) {
    this.root = root;
    this.menuOne = menuOne;
    this.menuTwo = menuTwo;
    this.menuThree = menuThree;
    this.menuFour = menuFour;
    this.menuFive = menuFive;
    this.menuSix = menuSix;
    this.menuSeven = menuSeven;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
