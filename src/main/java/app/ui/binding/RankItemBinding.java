/*
 * Binds a ranking row. bind looks up nine ids below the given view in a fixed order and stops with
 * a NullPointerException naming the first one missing. It then hands eight of the found views and
 * the root, cast to ConstraintLayout, to the constructor. The constructor stores them and also
 * sets imgTitleTag and viewDivider from the same arguments as titleTagImage and divider.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.welnezo.R;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view bind finds under img_rank_desc.
   */
  @NonNull
  public final ImageView rankImage;

  /**
   * Filled from the view under img_story.
   */
  @NonNull
  public final ShapeableImageView storyImage;

  @NonNull
  public final ImageView titleTagImage;

  /**
   * Filled from the view under text_genre_and_author.
   */
  @NonNull
  public final TextView authorText;

  /**
   * Filled from the view under text_rank_desc.
   */
  @NonNull
  public final TextView rankDescText;

  @NonNull
  public final TextView rankNumberText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Same object as titleTagImage.
   */
  @NonNull
  public final ImageView imgTitleTag;

  /**
   * Same object as divider.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView textRankDesc;

  /**
   * Each parameter maps to one field of the same role, plus the alias assignments at the end; the
   * argument order must match bind's call below.
   */
  public RankItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView rankImage,
      @NonNull ShapeableImageView storyImage, @NonNull ImageView titleTagImage,
      @NonNull TextView authorText, @NonNull TextView rankDescText,
      @NonNull TextView rankNumberText, @NonNull TextView titleText, @NonNull View divider) {
    this.root = root;
    this.rankImage = rankImage;
    this.storyImage = storyImage;
    this.titleTagImage = titleTagImage;
    this.authorText = authorText;
    this.rankDescText = rankDescText;
    this.rankNumberText = rankNumberText;
    this.titleText = titleText;
    this.divider = divider;
    this.imgTitleTag = titleTagImage;
    this.viewDivider = divider;
    this.textRankDesc = authorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.img_rank_desc;
      ImageView imgRankDesc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRankDesc == null) {
        break missingId;
      }

      id = R.id.img_story;
      ShapeableImageView imgStory = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.img_title_tag;
      ImageView imgTitleTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitleTag == null) {
        break missingId;
      }

      // A missing layout_title stops bind like any other id, even though the found layout is not
      // passed to the constructor.
      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_genre_and_author;
      TextView textGenreAndAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGenreAndAuthor == null) {
        break missingId;
      }

      id = R.id.text_rank_desc;
      TextView textRankDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRankDesc == null) {
        break missingId;
      }

      id = R.id.text_rank_number;
      TextView textRankNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRankNumber == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast happens after all nine lookups, so a wrong root type shows as ClassCastException
      // only when every child exists.
      return new RankItemBinding((ConstraintLayout) rootView, imgRankDesc, imgStory, imgTitleTag,
          textGenreAndAuthor, textRankDesc, textRankNumber, textTitle, viewDivider);
    }
    // Worked case: if text_rank_number is missing, id still holds R.id.text_rank_number from its
    // assignment, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
