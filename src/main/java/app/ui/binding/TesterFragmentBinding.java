/*
 * Holds a toolbar and seven menu rows of a tester screen under a CoordinatorLayout root. bind
 * builds it from an existing view tree. It looks up the toolbar, then each menu by ID, and stops
 * at the first missing one, throwing a NullPointerException with that ID's resource name. There is
 * no inflate method here, so the caller inflates the layout and passes its root in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultMenuView;
import com.evnetra.welnezo.R;

public final class TesterFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbar;

  /**
   * Each menu field is a DefaultMenuView found by its own ID. Nothing here sets its label or click
   * handling; the caller does that through these fields.
   */
  @NonNull
  public final DefaultMenuView adMenu;

  @NonNull
  public final DefaultMenuView adPopupMenu;

  @NonNull
  public final DefaultMenuView countryMenu;

  @NonNull
  public final DefaultMenuView eventDebugMenu;

  @NonNull
  public final DefaultMenuView adInspectorMenu;

  @NonNull
  public final DefaultMenuView fcmTokenMenu;

  @NonNull
  public final DefaultMenuView fbInstallationMenu;

  /**
   * The seven DefaultMenuView parameters share one type, so their order is the only thing tying
   * each view to its field. It must match the argument order in bind, since a swap still compiles.
   */
  public TesterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbar,
      @NonNull DefaultMenuView adMenu,
      @NonNull DefaultMenuView adPopupMenu,
      @NonNull DefaultMenuView countryMenu,
      @NonNull DefaultMenuView eventDebugMenu,
      @NonNull DefaultMenuView adInspectorMenu,
      @NonNull DefaultMenuView fcmTokenMenu,
      @NonNull DefaultMenuView fbInstallationMenu) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.adMenu = adMenu;
    this.adPopupMenu = adPopupMenu;
    this.countryMenu = countryMenu;
    this.eventDebugMenu = eventDebugMenu;
    this.adInspectorMenu = adInspectorMenu;
    this.fcmTokenMenu = fcmTokenMenu;
    this.fbInstallationMenu = fbInstallationMenu;
  }

  /**
   * Returns the CoordinatorLayout itself, narrowing the interface's View return type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Field names reverse the ID words, so menu_ad becomes adMenu and menu_fcm_token becomes
   * fcmTokenMenu, while the toolbar's ID is toolbar_tester. Lookup order decides which ID is
   * reported: with every menu absent, the message names menu_ad.
   */
  @NonNull
  public static TesterFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so a root with no toolbar_tester child fails before any menu
      // is looked up.
      id = R.id.toolbar_tester;
      ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.menu_ad;
      DefaultMenuView adMenu = ViewBindings.findChildViewById(rootView, id);
      if (adMenu == null) {
        break missingId;
      }

      id = R.id.menu_ad_popup;
      DefaultMenuView adPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (adPopupMenu == null) {
        break missingId;
      }

      id = R.id.menu_country;
      DefaultMenuView countryMenu = ViewBindings.findChildViewById(rootView, id);
      if (countryMenu == null) {
        break missingId;
      }

      id = R.id.menu_event_debug;
      DefaultMenuView eventDebugMenu = ViewBindings.findChildViewById(rootView, id);
      if (eventDebugMenu == null) {
        break missingId;
      }

      id = R.id.menu_ad_inspector;
      DefaultMenuView adInspectorMenu = ViewBindings.findChildViewById(rootView, id);
      if (adInspectorMenu == null) {
        break missingId;
      }

      id = R.id.menu_fcm_token;
      DefaultMenuView fcmTokenMenu = ViewBindings.findChildViewById(rootView, id);
      if (fcmTokenMenu == null) {
        break missingId;
      }

      id = R.id.menu_fb_installation;
      DefaultMenuView fbInstallationMenu = ViewBindings.findChildViewById(rootView, id);
      if (fbInstallationMenu == null) {
        break missingId;
      }
      // The cast comes after all lookups succeed, so a root of another type fails here with
      // ClassCastException, not the missing-view error.
      return new TesterFragmentBinding((CoordinatorLayout) rootView, toolbar, adMenu, adPopupMenu,
          countryMenu, eventDebugMenu, adInspectorMenu, fcmTokenMenu, fbInstallationMenu);
    }
    // id holds the ID of the lookup that broke out of the block, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
