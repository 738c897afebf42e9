/*
 * Binds a menu screen. inflate builds R.layout.menu_screen and passes its root to bind, which
 * finds seven DefaultMenuView children, from menu_one through menu_seven, and then the toolbar
 * under toolbar_setting, in that order. Only when all eight exist does it cast the root to
 * CoordinatorLayout and build the binding; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultMenuView;
import com.evnetra.welnezo.R;

public final class MenuScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * menuOne to menuSeven match menu_one to menu_seven one for one, and bind passes them in that
   * order.
   */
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

  /**
   * Found under toolbar_setting.
   */
  @NonNull
  public final ActionToolbar toolbar;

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

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static MenuScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the root layout params for it, while attaching waits for the next step,
    // so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.menu_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static MenuScreenBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so the message below can name the view that was null.
    int id;
    missingId: {
      id = R.id.menu_one;
      DefaultMenuView menuOne = ViewBindings.findChildViewById(rootView, id);
      if (menuOne == null) {
        break missingId;
      }

      id = R.id.menu_two;
      DefaultMenuView menuTwo = ViewBindings.findChildViewById(rootView, id);
      if (menuTwo == null) {
        break missingId;
      }

      id = R.id.menu_three;
      DefaultMenuView menuThree = ViewBindings.findChildViewById(rootView, id);
      if (menuThree == null) {
        break missingId;
      }

      id = R.id.menu_four;
      DefaultMenuView menuFour = ViewBindings.findChildViewById(rootView, id);
      if (menuFour == null) {
        break missingId;
      }

      id = R.id.menu_five;
      DefaultMenuView menuFive = ViewBindings.findChildViewById(rootView, id);
      if (menuFive == null) {
        break missingId;
      }

      id = R.id.menu_six;
      DefaultMenuView menuSix = ViewBindings.findChildViewById(rootView, id);
      if (menuSix == null) {
        break missingId;
      }

      id = R.id.menu_seven;
      DefaultMenuView menuSeven = ViewBindings.findChildViewById(rootView, id);
      if (menuSeven == null) {
        break missingId;
      }

      id = R.id.toolbar_setting;
      ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Cast after all lookups; a root that is not a CoordinatorLayout throws ClassCastException
      // here.
      return new MenuScreenBinding((CoordinatorLayout) rootView, menuOne, menuTwo, menuThree,
          menuFour, menuFive, menuSix, menuSeven, toolbar);
    }
    // Worked case: if menu_one to menu_four are found but menu_five is absent, id is
    // R.id.menu_five and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
