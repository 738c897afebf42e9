/*
 * Binds a quote card: a profile image, a name, story and episode titles, and three separate lines
 * of quote text. bind requires all seven children of the ConstraintLayout root and checks them in
 * order. It fails with a NullPointerException that names the first missing id. Each quote line is
 * its own TextView, so callers fill them individually.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class HomeQuotesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgProfile;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStoryTitle;

  @NonNull
  public final TextView textEpisodeTitle;

  /**
   * The quote is spread over three fixed TextViews numbered from 0; there is no view beyond
   * textQuoteLine2.
   */
  @NonNull
  public final TextView textQuoteLine0;

  @NonNull
  public final TextView textQuoteLine1;

  @NonNull
  public final TextView textQuoteLine2;

  public HomeQuotesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgProfile,
      @NonNull TextView textName,
      @NonNull TextView textStoryTitle,
      @NonNull TextView textEpisodeTitle,
      @NonNull TextView textQuoteLine0,
      @NonNull TextView textQuoteLine1,
      @NonNull TextView textQuoteLine2) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.textName = textName;
    this.textStoryTitle = textStoryTitle;
    this.textEpisodeTitle = textEpisodeTitle;
    this.textQuoteLine0 = textQuoteLine0;
    this.textQuoteLine1 = textQuoteLine1;
    this.textQuoteLine2 = textQuoteLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeQuotesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_profile;
      ShapeableImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_story_title;
      TextView textStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStoryTitle == null) {
        break missingId;
      }

      id = R.id.text_episode_title;
      TextView textEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.text_quote_line0;
      TextView textQuoteLine0 = ViewBindings.findChildViewById(rootView, id);
      if (textQuoteLine0 == null) {
        break missingId;
      }

      id = R.id.text_quote_line1;
      TextView textQuoteLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textQuoteLine1 == null) {
        break missingId;
      }

      id = R.id.text_quote_line2;
      TextView textQuoteLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textQuoteLine2 == null) {
        break missingId;
      }
      // All seven lookups have succeeded at this point. The quote lines are passed in 0, 1, 2
      // order, matching the constructor.
      return new HomeQuotesItemBinding((ConstraintLayout) rootView, imgProfile, textName,
          textStoryTitle, textEpisodeTitle, textQuoteLine0, textQuoteLine1, textQuoteLine2);
    }
    // This line is reachable only by a break, never by falling through, because the block ends in
    // a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
