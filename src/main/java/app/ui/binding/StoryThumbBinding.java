/*
 * Binds one story thumbnail. bind requires img_story, text_story_subtitle and text_story_title
 * below the given view, in that order, and then keeps only the root cast to ConstraintLayout.
 * StoryRowBinding calls bind for each of its three stories, so a failure here surfaces through
 * that call.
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

public final class StoryThumbBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public StoryThumbBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StoryThumbBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.img_story;
      // A view of another class under img_story throws ClassCastException instead of the
      // missing-view NullPointerException.
      ShapeableImageView imgStory = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.text_story_subtitle;
      TextView textStorySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStorySubtitle == null) {
        break missingId;
      }

      id = R.id.text_story_title;
      TextView textStoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStoryTitle == null) {
        break missingId;
      }

      return new StoryThumbBinding((ConstraintLayout) rootView);
    }
    // Worked case: if the image and subtitle are found but the title is absent, id is
    // R.id.text_story_title when the break runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
