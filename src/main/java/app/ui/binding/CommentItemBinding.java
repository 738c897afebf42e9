/*
 * Binds one comment row of comment_item_for_chat under a ConstraintLayout root. The row has an
 * item container and a header (best tag, nickname, episode, date). A text block holds the comment,
 * spoiler, original and more texts. Below are an attached image, delete and hide-by-admin texts, a
 * heart layout with like count, a comment-of-comment text, a more icon and a divider. inflate
 * creates the layout and passes its root to bind, which looks up nineteen ids in a fixed order and
 * throws on the first absent one. The constructor stores each view in its full-name field and
 * stores nine of them again in a short alias field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.chat.CommentAttachedImageView;

/**
 * Binds comment_item_for_chat. The short names (nickname, date, comment, ...) that CommentHolder reads
 * are the same views as the text* fields that CommentView reads.
 */
public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id layout_comment_item among rootView's descendants, so it is a separate view from
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout commentItem;

  @NonNull
  public final TextView textBestTag;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textEpisode;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final ConstraintLayout layoutTextComment;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textCommentSpoiler;

  @NonNull
  public final TextView textCommentOriginal;

  @NonNull
  public final TextView textCommentMore;

  /**
   * bind's lookup casts the view with id img_comment to CommentAttachedImageView, so a plain
   * ImageView under that id fails with ClassCastException.
   */
  @NonNull
  public final CommentAttachedImageView imgComment;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textHideByAdmin;

  @NonNull
  public final LinearLayout layoutHeart;

  @NonNull
  public final ImageView imgHeartFill;

  @NonNull
  public final TextView textLikeNumber;

  @NonNull
  public final TextView textCommentOfComment;

  /**
   * An ImageView distinct from the textCommentMore text; the alias more points at that text, not
   * at this icon.
   */
  @NonNull
  public final ImageView imgCommentMore;

  @NonNull
  public final View viewDivider;

  /**
   * Each of the nine short-name fields from here on holds the very same view object as its
   * full-name counterpart. Setting text or visibility through either name changes the one view,
   * and no extra lookups are made for them.
   */
  @NonNull
  public final TextView bestTag;

  @NonNull
  public final TextView nickname;

  /**
   * date is the textDate view itself, not a formatted value. Every alias is a TextView except
   * divider, which is a plain View.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView spoiler;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView hideByAdmin;

  @NonNull
  public final View divider;

  public CommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentItem,
      @NonNull TextView textBestTag,
      @NonNull TextView textNickname,
      @NonNull TextView textEpisode,
      @NonNull TextView textDate,
      @NonNull ConstraintLayout layoutTextComment,
      @NonNull TextView textComment,
      @NonNull TextView textCommentSpoiler,
      @NonNull TextView textCommentOriginal,
      @NonNull TextView textCommentMore,
      @NonNull CommentAttachedImageView imgComment,
      @NonNull TextView textDelete,
      @NonNull TextView textHideByAdmin,
      @NonNull LinearLayout layoutHeart,
      @NonNull ImageView imgHeartFill,
      @NonNull TextView textLikeNumber,
      @NonNull TextView textCommentOfComment,
      @NonNull ImageView imgCommentMore,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.commentItem = commentItem;
    this.textBestTag = textBestTag;
    this.textNickname = textNickname;
    this.textEpisode = textEpisode;
    this.textDate = textDate;
    this.layoutTextComment = layoutTextComment;
    this.textComment = textComment;
    this.textCommentSpoiler = textCommentSpoiler;
    this.textCommentOriginal = textCommentOriginal;
    this.textCommentMore = textCommentMore;
    this.imgComment = imgComment;
    this.textDelete = textDelete;
    this.textHideByAdmin = textHideByAdmin;
    this.layoutHeart = layoutHeart;
    this.imgHeartFill = imgHeartFill;
    this.textLikeNumber = textLikeNumber;
    this.textCommentOfComment = textCommentOfComment;
    this.imgCommentMore = imgCommentMore;
    this.viewDivider = viewDivider;
    // Aliases are set from the same parameters as the full-name fields, so bestTag == textBestTag
    // and divider == viewDivider hold for every instance. textEpisode, textCommentOriginal,
    // imgComment and the heart, like, comment-of-comment and more-icon views have no alias.
    this.bestTag = textBestTag;
    this.nickname = textNickname;
    this.date = textDate;
    this.comment = textComment;
    this.spoiler = textCommentSpoiler;
    this.more = textCommentMore;
    this.delete = textDelete;
    this.hideByAdmin = textHideByAdmin;
    this.divider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself, with parent only lending layout
    // params. parent must be non-null when attachToParent is true, as it is then added to
    // directly.
    View root = inflater.inflate(R.layout.comment_item_for_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from layout_comment_item to view_divider, and id is updated before each. If only
    // text_like_number is absent, the fifteen earlier lookups succeed and the exception names
    // text_like_number.
    missingId: {
      id = R.id.layout_comment_item;
      ConstraintLayout commentItem = ViewBindings.findChildViewById(rootView, id);
      if (commentItem == null) {
        break missingId;
      }

      id = R.id.text_best_tag;
      TextView textBestTag = ViewBindings.findChildViewById(rootView, id);
      if (textBestTag == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_episode;
      TextView textEpisode = ViewBindings.findChildViewById(rootView, id);
      if (textEpisode == null) {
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

      id = R.id.img_comment;
      CommentAttachedImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_hide_by_admin;
      TextView textHideByAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textHideByAdmin == null) {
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

      id = R.id.text_comment_of_comment;
      TextView textCommentOfComment = ViewBindings.findChildViewById(rootView, id);
      if (textCommentOfComment == null) {
        break missingId;
      }

      id = R.id.img_comment_more;
      ImageView imgCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentMore == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }
      // Only the nineteen found views are passed. The constructor derives the nine aliases from
      // them, so the aliases need no ids of their own in the layout.
      return new CommentItemBinding((ConstraintLayout) rootView, commentItem, textBestTag,
          textNickname, textEpisode, textDate, layoutTextComment, textComment, textCommentSpoiler,
          textCommentOriginal, textCommentMore, imgComment, textDelete, textHideByAdmin,
          layoutHeart, imgHeartFill, textLikeNumber, textCommentOfComment, imgCommentMore,
          viewDivider);
    }
    // Reached only by a break; getResourceName gives the full name of the id that was being
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
