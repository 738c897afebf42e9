/*
 * Binds a genre card with three images and four text views, all required. bind checks the seven
 * children one by one in declaration order and builds the binding only when every one is found. A
 * missing child aborts with a NullPointerException whose message carries that id's resource name.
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

public final class HomeGenreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgNovelCover;

  @NonNull
  public final ImageView imgNovelCoverTrans;

  @NonNull
  public final ImageView imgNovelLock;

  @NonNull
  public final TextView textNovelCoverBanner;

  @NonNull
  public final TextView textNovelCoverTitle;

  @NonNull
  public final TextView textNovelCoverEditor;

  @NonNull
  public final TextView textNovelStory;

  public HomeGenreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgNovelCover,
      @NonNull ImageView imgNovelCoverTrans,
      @NonNull ImageView imgNovelLock,
      @NonNull TextView textNovelCoverBanner,
      @NonNull TextView textNovelCoverTitle,
      @NonNull TextView textNovelCoverEditor,
      @NonNull TextView textNovelStory) {
    this.rootView = rootView;
    this.imgNovelCover = imgNovelCover;
    this.imgNovelCoverTrans = imgNovelCoverTrans;
    this.imgNovelLock = imgNovelLock;
    this.textNovelCoverBanner = textNovelCoverBanner;
    this.textNovelCoverTitle = textNovelCoverTitle;
    this.textNovelCoverEditor = textNovelCoverEditor;
    this.textNovelStory = textNovelStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGenreItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. If both the lock and the editor text
    // are absent, the break happens at img_novel_lock and text_novel_cover_editor is never
    // checked.
    missingId: {
      id = R.id.img_novel_cover;
      ShapeableImageView imgNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (imgNovelCover == null) {
        break missingId;
      }

      id = R.id.img_novel_cover_trans;
      ImageView imgNovelCoverTrans = ViewBindings.findChildViewById(rootView, id);
      if (imgNovelCoverTrans == null) {
        break missingId;
      }

      id = R.id.img_novel_lock;
      ImageView imgNovelLock = ViewBindings.findChildViewById(rootView, id);
      if (imgNovelLock == null) {
        break missingId;
      }

      id = R.id.text_novel_cover_banner;
      TextView textNovelCoverBanner = ViewBindings.findChildViewById(rootView, id);
      if (textNovelCoverBanner == null) {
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

      id = R.id.text_novel_story;
      TextView textNovelStory = ViewBindings.findChildViewById(rootView, id);
      if (textNovelStory == null) {
        break missingId;
      }
      // Returned only after seven successful lookups, so no field of the result is null.
      return new HomeGenreItemBinding((ConstraintLayout) rootView, imgNovelCover,
          imgNovelCoverTrans, imgNovelLock, textNovelCoverBanner, textNovelCoverTitle,
          textNovelCoverEditor, textNovelStory);
    }
    // Reaching this line means id holds the first missing view's id. The message then ends in a
    // name such as ':id/text_novel_story'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
