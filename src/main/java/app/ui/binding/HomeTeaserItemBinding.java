/*
 * Binds a teaser card that pairs a HomeTeaserView with a title and an editor text on a
 * ConstraintLayout root. bind requires all three children and stops at the first missing one with
 * a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.main.home.HomeTeaserView;

public final class HomeTeaserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HomeTeaserView videoViewTeaser;

  @NonNull
  public final TextView textNovelCoverTitle;

  @NonNull
  public final TextView textNovelCoverEditor;

  public HomeTeaserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeTeaserView videoViewTeaser,
      @NonNull TextView textNovelCoverTitle,
      @NonNull TextView textNovelCoverEditor) {
    this.rootView = rootView;
    this.videoViewTeaser = videoViewTeaser;
    this.textNovelCoverTitle = textNovelCoverTitle;
    this.textNovelCoverEditor = textNovelCoverEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTeaserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_view_teaser;
      // Assigning the generic lookup result to HomeTeaserView inserts a cast. A view with this id
      // but of another class throws ClassCastException rather than the missing-view error.
      HomeTeaserView videoViewTeaser = ViewBindings.findChildViewById(rootView, id);
      if (videoViewTeaser == null) {
        break missingId;
      }

      id = R.id.text_novel_cover_title;
      TextView textNovelCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNovelCoverTitle == null) {
        break missingId;
      }

      id = R.id.text_novel_cover_editor;
      TextView textNovelCoverEditor = ViewBindings.findChildViewById(rootView, id);
      if (textNovelCoverEditor == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all three children are found.
      return new HomeTeaserItemBinding((ConstraintLayout) rootView, videoViewTeaser,
          textNovelCoverTitle, textNovelCoverEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
