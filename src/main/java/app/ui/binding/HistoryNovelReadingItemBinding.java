/*
 * Binds one reading-history row: a shaped cover image, title and episode texts, and an option icon
 * under a ConstraintLayout root. bind finds the four children in a fixed order and stops at the
 * first one that is missing. The error therefore names only that id, even when later views are
 * missing too.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class HistoryNovelReadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView episode;

  @NonNull
  public final ImageView option;

  public HistoryNovelReadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image,
      @NonNull TextView title,
      @NonNull TextView episode,
      @NonNull ImageView option) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.episode = episode;
    this.option = option;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryNovelReadingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to the shared variable before searching, so a break leaves id
    // pointing at the failing view. For example, a row where img_story is found but text_title is
    // absent breaks on the second check and reports text_title.
    missingId: {
      id = R.id.img_story;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text_episode;
      TextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.img_option;
      ImageView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }
      // The root itself must be a ConstraintLayout. Any other view type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new HistoryNovelReadingItemBinding((ConstraintLayout) rootView, image, title, episode,
          option);
    }
    // This line is reached only through a break, because the block above always ends in a return
    // when all four views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
