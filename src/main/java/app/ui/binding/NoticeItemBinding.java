/*
 * Holds the views of one notice list row rooted in a ConstraintLayout: an arrow image, title,
 * content and creation-time texts, plus two plain views. There is no bind() or inflate(), so the
 * caller looks up the views and passes all six to the constructor, which stores them unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNoticeArrow;

  @NonNull
  public final TextView textNoticeContent;

  @NonNull
  public final TextView textNoticeCreatedAt;

  @NonNull
  public final TextView textNoticeTitle;

  /**
   * This field and viewNoticeTitleBackground are typed only as View, so without a cast only View
   * methods such as visibility or background are available.
   */
  @NonNull
  public final View viewNoticeDivider;

  @NonNull
  public final View viewNoticeTitleBackground;

  public NoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNoticeArrow,
      @NonNull TextView textNoticeContent,
      @NonNull TextView textNoticeCreatedAt,
      @NonNull TextView textNoticeTitle,
      @NonNull View viewNoticeDivider,
      @NonNull View viewNoticeTitleBackground) {
    this.rootView = rootView;
    this.imgNoticeArrow = imgNoticeArrow;
    this.textNoticeContent = textNoticeContent;
    this.textNoticeCreatedAt = textNoticeCreatedAt;
    this.textNoticeTitle = textNoticeTitle;
    this.viewNoticeDivider = viewNoticeDivider;
    this.viewNoticeTitleBackground = viewNoticeTitleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
