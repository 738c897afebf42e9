/*
 * Binds a story card. bind checks that six children exist below a ConstraintLayout root, in the
 * order img_story, img_view_count, text_genre_and_author, text_subtitle, text_title, view_divider,
 * and the binding keeps only the root and the divider. The first missing id ends bind with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.welnezo.R;

public final class StoryCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  /**
   * Stores the two arguments as given.
   */
  public StoryCardBinding(@NonNull ConstraintLayout root, @NonNull View divider) {
    this.root = root;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StoryCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.img_story;
      ShapeableImageView imgStory = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.img_view_count;
      // The view under img_view_count must be a TextView; a view of another class there throws
      // ClassCastException rather than the missing-view exception.
      TextView imgViewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewCount == null) {
        break missingId;
      }

      id = R.id.text_genre_and_author;
      TextView textGenreAndAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGenreAndAuthor == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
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

      // divider is the view found under view_divider; the root cast throws ClassCastException when
      // the root is not a ConstraintLayout.
      return new StoryCardBinding((ConstraintLayout) rootView, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
