/*
 * Binds a reply row laid out in a ConstraintLayout. The row holds a nested item layout; nickname
 * and date TextViews; a comment container with four comment-related TextViews; a heart layout with
 * an image and a like count; and a more image. bind resolves all twelve children by id, in
 * declaration order. It returns a fully populated binding only when none is missing; otherwise it
 * throws with the first missing id's resource name. Every field is final, so a binding keeps
 * pointing at the same views for its lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class ReplyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A separate child found by layout_reply_item, not the root itself. The root is only ever
   * reached through rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout replyItem;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final ConstraintLayout layoutTextComment;

  /**
   * text_comment, text_comment_spoiler, text_comment_original and text_comment_more are four
   * distinct TextViews. Each is found by its own id, and all four are required even if a given row
   * shows only some of them.
   */
  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textCommentSpoiler;

  @NonNull
  public final TextView textCommentOriginal;

  @NonNull
  public final TextView textCommentMore;

  @NonNull
  public final LinearLayout layoutHeart;

  /**
   * This image and the like count are looked up by id from the root, like every other child. They
   * are found through that search, not by walking layoutHeart.
   */
  @NonNull
  public final ImageView imgHeartFill;

  @NonNull
  public final TextView textLikeNumber;

  @NonNull
  public final ImageView imgCommentMore;

  public ReplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout replyItem,
      @NonNull TextView textNickname,
      @NonNull TextView textDate,
      @NonNull ConstraintLayout layoutTextComment,
      @NonNull TextView textComment,
      @NonNull TextView textCommentSpoiler,
      @NonNull TextView textCommentOriginal,
      @NonNull TextView textCommentMore,
      @NonNull LinearLayout layoutHeart,
      @NonNull ImageView imgHeartFill,
      @NonNull TextView textLikeNumber,
      @NonNull ImageView imgCommentMore) {
    this.rootView = rootView;
    this.replyItem = replyItem;
    this.textNickname = textNickname;
    this.textDate = textDate;
    this.layoutTextComment = layoutTextComment;
    this.textComment = textComment;
    this.textCommentSpoiler = textCommentSpoiler;
    this.textCommentOriginal = textCommentOriginal;
    this.textCommentMore = textCommentMore;
    this.layoutHeart = layoutHeart;
    this.imgHeartFill = imgHeartFill;
    this.textLikeNumber = textLikeNumber;
    this.imgCommentMore = imgCommentMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyItemBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups share one id variable. Each null check breaks with id still holding the id
    // just tried. For example, if layout_heart and img_comment_more were both missing, the message
    // names layout_heart, the ninth lookup, because the tenth to twelfth never run.
    missingId: {
      id = R.id.layout_reply_item;
      ConstraintLayout replyItem = ViewBindings.findChildViewById(rootView, id);
      if (replyItem == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.layout_text_comment;
      ConstraintLayout layoutTextComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextComment == null) {
        break missingId;
      }

      // The four comment TextViews are checked consecutively. A layout that drops any one of them
      // fails here rather than producing a binding with a null field.
      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_comment_spoiler;
      TextView textCommentSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (textCommentSpoiler == null) {
        break missingId;
      }

      id = R.id.text_comment_original;
      TextView textCommentOriginal = ViewBindings.findChildViewById(rootView, id);
      if (textCommentOriginal == null) {
        break missingId;
      }

      id = R.id.text_comment_more;
      TextView textCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (textCommentMore == null) {
        break missingId;
      }

      id = R.id.layout_heart;
      LinearLayout layoutHeart = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeart == null) {
        break missingId;
      }

      id = R.id.img_heart_fill;
      ImageView imgHeartFill = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartFill == null) {
        break missingId;
      }

      id = R.id.text_like_number;
      TextView textLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textLikeNumber == null) {
        break missingId;
      }

      id = R.id.img_comment_more;
      ImageView imgCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentMore == null) {
        break missingId;
      }
      // Twelve positional arguments, seven of them TextViews, must follow the constructor's
      // parameter order exactly. The compiler would accept a swap of any two same-typed views, so
      // reordering either list needs matching care in both.
      return new ReplyItemBinding((ConstraintLayout) rootView, replyItem, textNickname, textDate,
          layoutTextComment, textComment, textCommentSpoiler, textCommentOriginal, textCommentMore,
          layoutHeart, imgHeartFill, textLikeNumber, imgCommentMore);
    }
    // Reached only through a break. The id it resolves is the first lookup that returned null, in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
