/*
 * Holds typed references to the login screen: email, password and find-email input views, a birth
 * date view, and buttons for login, sign-up, two alternate login routes and password recovery.
 * inflate builds the fragment_login layout and hands its root to bind. bind requires all nine
 * child views and returns a binding holding them with the CoordinatorLayout root, or throws naming
 * the first one absent. The lookup order follows the field order, so when several views are
 * missing only the earliest is reported.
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

import com.evnetra.app.core.views.common.DefaultTextInputView;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingView;
import com.google.android.material.button.MaterialButton;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DefaultTextInputView loginEmailInput;

  @NonNull
  public final DefaultTextInputView passwordInput;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final DefaultTextInputView findEmailInput;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final MaterialButton facebookLoginButton;

  @NonNull
  public final MaterialButton emailLoginButton;

  @NonNull
  public final MaterialButton findPasswordButton;

  @NonNull
  public final BirthDateSettingView birthDateView;

  /**
   * Stores the views without checking them; bind is the path that guarantees each one was found.
   */
  public FragmentLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DefaultTextInputView loginEmailInput,
      @NonNull DefaultTextInputView passwordInput,
      @NonNull MaterialButton loginButton,
      @NonNull DefaultTextInputView findEmailInput,
      @NonNull MaterialButton signUpButton,
      @NonNull MaterialButton facebookLoginButton,
      @NonNull MaterialButton emailLoginButton,
      @NonNull MaterialButton findPasswordButton,
      @NonNull BirthDateSettingView birthDateView) {
    this.rootView = rootView;
    this.loginEmailInput = loginEmailInput;
    this.passwordInput = passwordInput;
    this.loginButton = loginButton;
    this.findEmailInput = findEmailInput;
    this.signUpButton = signUpButton;
    this.facebookLoginButton = facebookLoginButton;
    this.emailLoginButton = emailLoginButton;
    this.findPasswordButton = findPasswordButton;
    this.birthDateView = birthDateView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater only borrows the parent's
    // layout parameters, and the addView below is the only attach.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks straight to the throw, skipping all later
    // lookups and the constructor.
    missingId: {
      id = R.id.login_email_input;
      // findChildViewById searches below rootView and not rootView itself, so these IDs must
      // belong to descendants of the root.
      DefaultTextInputView loginEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      DefaultTextInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.find_email_input;
      DefaultTextInputView findEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (findEmailInput == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      MaterialButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.email_login_button;
      MaterialButton emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.find_password_button;
      MaterialButton findPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordButton == null) {
        break missingId;
      }

      // The last required view: if only birth_date_view is missing, eight lookups succeed and the
      // message still names birth_date_view.
      id = R.id.birth_date_view;
      BirthDateSettingView birthDateView = ViewBindings.findChildViewById(rootView, id);
      if (birthDateView == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentLoginBinding((CoordinatorLayout) rootView, loginEmailInput, passwordInput,
          loginButton, findEmailInput, signUpButton, facebookLoginButton, emailLoginButton,
          findPasswordButton, birthDateView);
    }
    // Turns the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
