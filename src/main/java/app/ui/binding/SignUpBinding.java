/*
 * Inflates or binds a sign-up form: a CoordinatorLayout root with a toolbar, a NestedScrollView,
 * email, password and nickname containers each paired with a text input view, a birth-date view,
 * seven checkbox-and-label pairs, and a KeyboardButton. inflate builds the tree from sign_up,
 * optionally adds it to the parent, and calls bind. bind looks up all twenty-four children by id,
 * in declaration order, and either passes them all to the constructor with the cast root or throws
 * a NullPointerException naming the first id it could not find. All fields are final and set once
 * through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.DefaultTextInputView;
import com.evnetra.app.core.views.common.KeyboardButton;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingView;

public final class SignUpBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbarSignUp;

  /**
   * Found by the id scroll_sign_up, not by a name matching the field. The link is fixed by the id
   * in bind, so renaming either one alone breaks nothing at compile time.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * layoutEmail, layoutPassword and layoutNick are ConstraintLayouts found independently of the
   * input views that follow each of them. bind requires both the container and its input for each
   * of the three fields.
   */
  @NonNull
  public final ConstraintLayout layoutEmail;

  @NonNull
  public final DefaultTextInputView inputLayoutEmail;

  @NonNull
  public final ConstraintLayout layoutPassword;

  @NonNull
  public final DefaultTextInputView inputLayoutPassword;

  @NonNull
  public final ConstraintLayout layoutNick;

  @NonNull
  public final DefaultTextInputView inputLayoutNick;

  /**
   * A BirthDateSettingView found by layout_birth_date_setting. Its own children are not looked up
   * here; only the view itself is required.
   */
  @NonNull
  public final BirthDateSettingView layoutBirthDateSetting;

  /**
   * From here down the fields come in CheckBox and TextView pairs: service terms, privacy
   * collection, privacy policy, privacy delegation, UGC guideline, age agreement and marketing.
   * Each box and each label has its own id, and bind treats all fourteen as required.
   */
  @NonNull
  public final CheckBox cbxServiceTerms;

  @NonNull
  public final TextView textServiceTerms;

  @NonNull
  public final CheckBox cbxPrivacyCollection;

  @NonNull
  public final TextView textPrivacyCollection;

  @NonNull
  public final CheckBox cbxPrivacyPolicy;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final CheckBox cbxPrivacyDelegation;

  @NonNull
  public final TextView textPrivacyDelegation;

  @NonNull
  public final CheckBox cbxUgcGuideline;

  @NonNull
  public final TextView textUgcGuideline;

  @NonNull
  public final CheckBox cbxAgreeAge;

  @NonNull
  public final TextView textAgreeAge;

  @NonNull
  public final CheckBox cbxMarketing;

  @NonNull
  public final TextView textMarketing;

  /**
   * The last required child. A layout missing only this button still fails after the twenty-three
   * earlier lookups have succeeded.
   */
  @NonNull
  public final KeyboardButton keyboardBtnSignUp;

  /**
   * Twenty-five positional parameters, with many of the same type: seven CheckBoxes, seven
   * TextViews, three ConstraintLayouts and three DefaultTextInputViews. Any reordering has to be
   * mirrored in the call at the end of bind, because swapping two same-typed arguments compiles
   * silently.
   */
  public SignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbarSignUp,
      @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout layoutEmail,
      @NonNull DefaultTextInputView inputLayoutEmail,
      @NonNull ConstraintLayout layoutPassword,
      @NonNull DefaultTextInputView inputLayoutPassword,
      @NonNull ConstraintLayout layoutNick,
      @NonNull DefaultTextInputView inputLayoutNick,
      @NonNull BirthDateSettingView layoutBirthDateSetting,
      @NonNull CheckBox cbxServiceTerms,
      @NonNull TextView textServiceTerms,
      @NonNull CheckBox cbxPrivacyCollection,
      @NonNull TextView textPrivacyCollection,
      @NonNull CheckBox cbxPrivacyPolicy,
      @NonNull TextView textPrivacyPolicy,
      @NonNull CheckBox cbxPrivacyDelegation,
      @NonNull TextView textPrivacyDelegation,
      @NonNull CheckBox cbxUgcGuideline,
      @NonNull TextView textUgcGuideline,
      @NonNull CheckBox cbxAgreeAge,
      @NonNull TextView textAgreeAge,
      @NonNull CheckBox cbxMarketing,
      @NonNull TextView textMarketing,
      @NonNull KeyboardButton keyboardBtnSignUp) {
    this.rootView = rootView;
    this.toolbarSignUp = toolbarSignUp;
    this.scrollView = scrollView;
    this.layoutEmail = layoutEmail;
    this.inputLayoutEmail = inputLayoutEmail;
    this.layoutPassword = layoutPassword;
    this.inputLayoutPassword = inputLayoutPassword;
    this.layoutNick = layoutNick;
    this.inputLayoutNick = inputLayoutNick;
    this.layoutBirthDateSetting = layoutBirthDateSetting;
    this.cbxServiceTerms = cbxServiceTerms;
    this.textServiceTerms = textServiceTerms;
    this.cbxPrivacyCollection = cbxPrivacyCollection;
    this.textPrivacyCollection = textPrivacyCollection;
    this.cbxPrivacyPolicy = cbxPrivacyPolicy;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.cbxPrivacyDelegation = cbxPrivacyDelegation;
    this.textPrivacyDelegation = textPrivacyDelegation;
    this.cbxUgcGuideline = cbxUgcGuideline;
    this.textUgcGuideline = textUgcGuideline;
    this.cbxAgreeAge = cbxAgreeAge;
    this.textAgreeAge = textAgreeAge;
    this.cbxMarketing = cbxMarketing;
    this.textMarketing = textMarketing;
    this.keyboardBtnSignUp = keyboardBtnSignUp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only shapes the layout params. bind then
    // receives the sign_up root itself, not the parent.
    View root = inflater.inflate(R.layout.sign_up, parent, false);
    // A null parent is fine only when attachToParent is false, because this branch calls addView
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    int id;
    // One id variable tracks the lookup in progress. Any null check breaks with it still holding
    // the failing id, and the search stops there. For example, with cbx_privacy_policy and
    // text_marketing both missing, the first is reported, since the lookup for cbx_privacy_policy
    // comes twelfth and text_marketing's comes twenty-third.
    missingId: {
      id = R.id.toolbar_sign_up;
      ActionToolbar toolbarSignUp = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSignUp == null) {
        break missingId;
      }

      // The id scroll_sign_up is stored in the field scrollView. The id, not the field name,
      // decides which view is bound.
      id = R.id.scroll_sign_up;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layout_email;
      ConstraintLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      DefaultTextInputView inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ConstraintLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      DefaultTextInputView inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_nick;
      ConstraintLayout layoutNick = ViewBindings.findChildViewById(rootView, id);
      if (layoutNick == null) {
        break missingId;
      }

      id = R.id.input_layout_nick;
      DefaultTextInputView inputLayoutNick = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNick == null) {
        break missingId;
      }

      id = R.id.layout_birth_date_setting;
      BirthDateSettingView layoutBirthDateSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthDateSetting == null) {
        break missingId;
      }

      // The checkbox lookups alternate with their label lookups, box first. A missing label is
      // reported only when its box was found.
      id = R.id.cbx_service_terms;
      CheckBox cbxServiceTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbxServiceTerms == null) {
        break missingId;
      }

      id = R.id.text_service_terms;
      TextView textServiceTerms = ViewBindings.findChildViewById(rootView, id);
      if (textServiceTerms == null) {
        break missingId;
      }

      id = R.id.cbx_privacy_collection;
      CheckBox cbxPrivacyCollection = ViewBindings.findChildViewById(rootView, id);
      if (cbxPrivacyCollection == null) {
        break missingId;
      }

      id = R.id.text_privacy_collection;
      TextView textPrivacyCollection = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyCollection == null) {
        break missingId;
      }

      id = R.id.cbx_privacy_policy;
      CheckBox cbxPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbxPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cbx_privacy_delegation;
      CheckBox cbxPrivacyDelegation = ViewBindings.findChildViewById(rootView, id);
      if (cbxPrivacyDelegation == null) {
        break missingId;
      }

      id = R.id.text_privacy_delegation;
      TextView textPrivacyDelegation = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyDelegation == null) {
        break missingId;
      }

      id = R.id.cbx_ugc_guideline;
      CheckBox cbxUgcGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cbxUgcGuideline == null) {
        break missingId;
      }

      id = R.id.text_ugc_guideline;
      TextView textUgcGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textUgcGuideline == null) {
        break missingId;
      }

      id = R.id.cbx_agree_age;
      CheckBox cbxAgreeAge = ViewBindings.findChildViewById(rootView, id);
      if (cbxAgreeAge == null) {
        break missingId;
      }

      id = R.id.text_agree_age;
      TextView textAgreeAge = ViewBindings.findChildViewById(rootView, id);
      if (textAgreeAge == null) {
        break missingId;
      }

      id = R.id.cbx_marketing;
      CheckBox cbxMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cbxMarketing == null) {
        break missingId;
      }

      id = R.id.text_marketing;
      TextView textMarketing = ViewBindings.findChildViewById(rootView, id);
      if (textMarketing == null) {
        break missingId;
      }

      // The final lookup. Reaching the return below means every one of the twenty-four children is
      // non-null.
      id = R.id.keyboard_btn_sign_up;
      KeyboardButton keyboardBtnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtnSignUp == null) {
        break missingId;
      }
      // The arguments follow the constructor's parameter order one for one, root first. Each
      // CheckBox must sit directly before its matching TextView, or the two would be bound to the
      // wrong fields without any compile error.
      return new SignUpBinding((CoordinatorLayout) rootView, toolbarSignUp, scrollView,
          layoutEmail, inputLayoutEmail, layoutPassword, inputLayoutPassword, layoutNick,
          inputLayoutNick, layoutBirthDateSetting, cbxServiceTerms, textServiceTerms,
          cbxPrivacyCollection, textPrivacyCollection, cbxPrivacyPolicy, textPrivacyPolicy,
          cbxPrivacyDelegation, textPrivacyDelegation, cbxUgcGuideline, textUgcGuideline,
          cbxAgreeAge, textAgreeAge, cbxMarketing, textMarketing, keyboardBtnSignUp);
    }
    // Reached only through a break, so id is the first lookup, in the order above, that returned
    // null. getResourceName puts its full resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
