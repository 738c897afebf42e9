/*
 * bind runs all ten lookups unconditionally and keeps whatever each one returns, so it never fails
 * because a child is absent. Fields whose ids the inflated layout lacks are null, and callers must
 * check a field before dereferencing it. getRoot returns the shared ConstraintLayout container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a story cover (home_default_item) or the subscription sheet (subscription_bottom_sheet); the
 * views of the other layout stay null.
 */
public final class HomeDefaultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final ShapeableImageView imgNovelCover;

  public final ImageView imgNovelCoverTrans;

  public final ImageView imgNovelLock;

  public final TextView textNovelCoverBanner;

  public final TextView textNovelCoverTitle;

  public final TextView textNovelCoverSubtitle;

  public final TextView textNovelStory;

  public final TextView textMonthTag;

  public final ImageView imgMonthTag;

  public final MaterialButton btnConfirmSubs;

  /**
   * The constructor stores the arguments exactly as given, nulls included, without checking which
   * layout they came from.
   */
  public HomeDefaultItemBinding(@NonNull ConstraintLayout rootView,
      ShapeableImageView imgNovelCover,
      ImageView imgNovelCoverTrans,
      ImageView imgNovelLock,
      TextView textNovelCoverBanner,
      TextView textNovelCoverTitle,
      TextView textNovelCoverSubtitle,
      TextView textNovelStory,
      TextView textMonthTag,
      ImageView imgMonthTag,
      MaterialButton btnConfirmSubs) {
    this.rootView = rootView;
    this.imgNovelCover = imgNovelCover;
    this.imgNovelCoverTrans = imgNovelCoverTrans;
    this.imgNovelLock = imgNovelLock;
    this.textNovelCoverBanner = textNovelCoverBanner;
    this.textNovelCoverTitle = textNovelCoverTitle;
    this.textNovelCoverSubtitle = textNovelCoverSubtitle;
    this.textNovelStory = textNovelStory;
    this.textMonthTag = textMonthTag;
    this.imgMonthTag = imgMonthTag;
    this.btnConfirmSubs = btnConfirmSubs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A root holding none of these ids still yields a binding with all ten view fields null. The
   * only failure this method can raise is the ConstraintLayout cast on the root.
   */
  @NonNull
  public static HomeDefaultItemBinding bind(@NonNull View rootView) {
    // Each view is present in only some of the layouts this binding serves.
    ShapeableImageView imgNovelCover = ViewBindings.findChildViewById(rootView, R.id.img_novel_cover);
    ImageView imgNovelCoverTrans = ViewBindings.findChildViewById(rootView, R.id.img_novel_cover_trans);
    ImageView imgNovelLock = ViewBindings.findChildViewById(rootView, R.id.img_novel_lock);
    TextView textNovelCoverBanner = ViewBindings.findChildViewById(rootView, R.id.text_novel_cover_banner);
    TextView textNovelCoverTitle = ViewBindings.findChildViewById(rootView, R.id.text_novel_cover_title);
    TextView textNovelCoverSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_novel_cover_subtitle);
    TextView textNovelStory = ViewBindings.findChildViewById(rootView, R.id.text_novel_story);
    TextView textMonthTag = ViewBindings.findChildViewById(rootView, R.id.text_month_tag);
    ImageView imgMonthTag = ViewBindings.findChildViewById(rootView, R.id.img_month_tag);
    MaterialButton btnConfirmSubs = ViewBindings.findChildViewById(rootView, R.id.btn_confirm_subs);
    // Argument order must match the constructor's parameter list. Several neighbouring arguments
    // share a type (five TextViews, three ImageViews), so a swapped pair would still compile and
    // silently bind the wrong view.
    return new HomeDefaultItemBinding((ConstraintLayout) rootView, imgNovelCover,
        imgNovelCoverTrans, imgNovelLock, textNovelCoverBanner, textNovelCoverTitle,
        textNovelCoverSubtitle, textNovelStory, textMonthTag, imgMonthTag, btnConfirmSubs);
  }
}
