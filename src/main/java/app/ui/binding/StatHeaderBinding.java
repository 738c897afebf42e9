/*
 * Holds typed references to a stat header's views: two shapeable images, an unlock image, a share
 * group, a percent progress view, six text views and a divider. Only the constructor and getRoot
 * are present, so whoever builds it finds each view and passes it in; the constructor stores them
 * without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.DefaultShareGroup;
import com.evnetra.app.core.views.common.PercentProgressView;
import com.google.android.material.imageview.ShapeableImageView;

public final class StatHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgEnding;

  @NonNull
  public final ShapeableImageView imgEndingTrans;

  @NonNull
  public final ImageView imgUnlock;

  @NonNull
  public final DefaultShareGroup layoutShare;

  @NonNull
  public final PercentProgressView progressPercent;

  @NonNull
  public final TextView textChapterTitle;

  @NonNull
  public final TextView textEnding;

  @NonNull
  public final TextView textPercentage;

  @NonNull
  public final TextView textStatGuide;

  @NonNull
  public final TextView textStatGuideList;

  @NonNull
  public final TextView textStoryName;

  /**
   * Typed as plain View, so whatever view sits at this spot in the layout can be passed in.
   */
  @NonNull
  public final View viewStatHeaderDivider;

  /**
   * imgEnding and imgEndingTrans share a type, and so do the six TextView parameters in a row.
   * Swapping two of them compiles but fills the wrong fields.
   */
  public StatHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgEnding,
      @NonNull ShapeableImageView imgEndingTrans,
      @NonNull ImageView imgUnlock,
      @NonNull DefaultShareGroup layoutShare,
      @NonNull PercentProgressView progressPercent,
      @NonNull TextView textChapterTitle,
      @NonNull TextView textEnding,
      @NonNull TextView textPercentage,
      @NonNull TextView textStatGuide,
      @NonNull TextView textStatGuideList,
      @NonNull TextView textStoryName,
      @NonNull View viewStatHeaderDivider) {
    this.rootView = rootView;
    this.imgEnding = imgEnding;
    this.imgEndingTrans = imgEndingTrans;
    this.imgUnlock = imgUnlock;
    this.layoutShare = layoutShare;
    this.progressPercent = progressPercent;
    this.textChapterTitle = textChapterTitle;
    this.textEnding = textEnding;
    this.textPercentage = textPercentage;
    this.textStatGuide = textStatGuide;
    this.textStatGuideList = textStatGuideList;
    this.textStoryName = textStoryName;
    this.viewStatHeaderDivider = viewStatHeaderDivider;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers can use the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
