/*
 * Holds the account screen's views as fields: toolbar, password-setting and logout menu rows, and
 * the withdraw text. inflate() builds the account layout and hands its root to bind(). bind()
 * looks up each child by ID in a fixed order. It either returns a filled binding or throws, naming
 * the first ID it could not find. getRoot() returns the CoordinatorLayout that the caller places
 * on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultMenuView;
import com.evnetra.welnezo.R;

public final class AccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbarAccount;

  @NonNull
  public final DefaultMenuView menuAccountPasswordSetting;

  @NonNull
  public final DefaultMenuView menuAccountLogout;

  @NonNull
  public final TextView textWithdraw;

  public AccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbarAccount,
      @NonNull DefaultMenuView menuAccountPasswordSetting,
      @NonNull DefaultMenuView menuAccountLogout,
      @NonNull TextView textWithdraw) {
    this.rootView = rootView;
    this.toolbarAccount = toolbarAccount;
    this.menuAccountPasswordSetting = menuAccountPasswordSetting;
    this.menuAccountLogout = menuAccountLogout;
    this.textWithdraw = textWithdraw;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the call return the inflated root itself rather than the
    // parent. When attachToParent is true, the root is added afterwards, before bind() reads it.
    View root = inflater.inflate(R.layout.account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labelled block
    // leaves id holding the view that was not found. If several are absent, only the first in this
    // order is reported.
    missingId: {
      id = R.id.toolbar_account;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A root that is not a ViewGroup finds nothing and fails at this first ID.
      ActionToolbar toolbarAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccount == null) {
        break missingId;
      }

      id = R.id.menu_account_password_setting;
      DefaultMenuView menuAccountPasswordSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuAccountPasswordSetting == null) {
        break missingId;
      }

      id = R.id.menu_account_logout;
      DefaultMenuView menuAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuAccountLogout == null) {
        break missingId;
      }

      id = R.id.text_withdraw;
      TextView textWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (textWithdraw == null) {
        break missingId;
      }
      // Reached only when all four lookups succeeded. The cast expects the layout's root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new AccountBinding((CoordinatorLayout) rootView, toolbarAccount,
          menuAccountPasswordSetting, menuAccountLogout, textWithdraw);
    }
    // Turns the numeric ID into its package:type/name resource name, so the exception message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
