package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * One binding for the layouts whose screens look their views up and pass them in: an ending
 * statistics row (stat_item), the login suggestion sheet (login_suggestion_bottom_sheet) and the
 * notice sheet (notice_bottom_sheet).
 */
public final class LoginSuggestionBinding implements ViewBinding {
  /** The views passed with {@code variant} 3 come from the login sheet. */
  public static final int VARIANT_LOGIN = 3;

  /** The views passed with {@code variant} 4 come from the notice sheet. */
  public static final int VARIANT_NOTICE = 4;

  @NonNull
  public final ViewGroup rootView;

  // stat_item
  public final View progressEnding;

  public final View textEnding;

  public final View textPercentEndingList;

  // login_suggestion_bottom_sheet
  public final MaterialButton loginButton;

  public final MaterialButton skipButton;

  public final TextView guideText;

  public final MaterialButton btnLogin;

  public final MaterialButton btnSkip;

  public final TextView textGuide;

  // notice_bottom_sheet
  public final MaterialButton btnNoticeDetail;

  public final ShapeableImageView imgNotice;

  public final TextView textNoShow;

  /** stat_item. */
  public LoginSuggestionBinding(@NonNull ConstraintLayout rootView, @NonNull View progressEnding,
      @NonNull View textEnding, @NonNull View textPercentEndingList) {
    this.rootView = rootView;
    this.progressEnding = progressEnding;
    this.textEnding = textEnding;
    this.textPercentEndingList = textPercentEndingList;
    this.loginButton = null;
    this.skipButton = null;
    this.guideText = null;
    this.btnLogin = null;
    this.btnSkip = null;
    this.textGuide = null;
    this.btnNoticeDetail = null;
    this.imgNotice = null;
    this.textNoShow = null;
  }

  /** login_suggestion_bottom_sheet. */
  public LoginSuggestionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton loginButton,
      @NonNull MaterialButton skipButton, @NonNull TextView guideText) {
    this.rootView = rootView;
    this.progressEnding = null;
    this.textEnding = null;
    this.textPercentEndingList = null;
    this.loginButton = loginButton;
    this.skipButton = skipButton;
    this.guideText = guideText;
    this.btnLogin = loginButton;
    this.btnSkip = skipButton;
    this.textGuide = guideText;
    this.btnNoticeDetail = null;
    this.imgNotice = null;
    this.textNoShow = null;
  }

  /**
   * The login sheet ({@link #VARIANT_LOGIN}: login button, skip button, guide) or the notice sheet
   * ({@link #VARIANT_NOTICE}: detail button, image, "don't show again").
   */
  public LoginSuggestionBinding(@NonNull LinearLayout rootView, @NonNull View first,
      @NonNull View second, @NonNull View third, int variant) {
    this.rootView = rootView;
    this.progressEnding = null;
    this.textEnding = null;
    this.textPercentEndingList = null;
    boolean login = variant == VARIANT_LOGIN;
    this.loginButton = login ? (MaterialButton) first : null;
    this.skipButton = login ? (MaterialButton) second : null;
    this.guideText = login ? (TextView) third : null;
    this.btnLogin = this.loginButton;
    this.btnSkip = this.skipButton;
    this.textGuide = this.guideText;
    this.btnNoticeDetail = login ? null : (MaterialButton) first;
    this.imgNotice = login ? null : (ShapeableImageView) second;
    this.textNoShow = login ? null : (TextView) third;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }
}
