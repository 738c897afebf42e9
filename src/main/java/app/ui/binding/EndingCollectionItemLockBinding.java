/*
 * Holds typed references to a locked-ending item: a shaped cover image with an overlay image and a
 * lock icon, the ending title, and a rarity icon with its description and percentage text. Only
 * bind is offered, so the caller inflates the item layout itself and passes its root in. bind
 * finds the seven children in order and either builds the binding or throws naming the first one
 * absent.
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

public final class EndingCollectionItemLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgEndingCover;

  @NonNull
  public final ImageView imgEndingCoverTrans;

  @NonNull
  public final ImageView imgEndingLock;

  @NonNull
  public final TextView textEndingTitle;

  @NonNull
  public final ImageView imgRarity;

  @NonNull
  public final TextView textRarityDes;

  @NonNull
  public final TextView textRarityPercent;

  /**
   * Assigns the views as given; only bind verifies that they exist.
   */
  public EndingCollectionItemLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgEndingCover,
      @NonNull ImageView imgEndingCoverTrans,
      @NonNull ImageView imgEndingLock,
      @NonNull TextView textEndingTitle,
      @NonNull ImageView imgRarity,
      @NonNull TextView textRarityDes,
      @NonNull TextView textRarityPercent) {
    this.rootView = rootView;
    this.imgEndingCover = imgEndingCover;
    this.imgEndingCoverTrans = imgEndingCoverTrans;
    this.imgEndingLock = imgEndingLock;
    this.textEndingTitle = textEndingTitle;
    this.imgRarity = imgRarity;
    this.textRarityDes = textRarityDes;
    this.textRarityPercent = textRarityPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed in at construction.
    return rootView;
  }

  @NonNull
  public static EndingCollectionItemLockBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still set to the view that failed. For
    // example, a missing lock icon reports img_ending_lock, and the later title and rarity views
    // are never looked up.
    missingId: {
      id = R.id.img_ending_cover;
      ShapeableImageView imgEndingCover = ViewBindings.findChildViewById(rootView, id);
      if (imgEndingCover == null) {
        break missingId;
      }

      id = R.id.img_ending_cover_trans;
      ImageView imgEndingCoverTrans = ViewBindings.findChildViewById(rootView, id);
      if (imgEndingCoverTrans == null) {
        break missingId;
      }

      id = R.id.img_ending_lock;
      ImageView imgEndingLock = ViewBindings.findChildViewById(rootView, id);
      if (imgEndingLock == null) {
        break missingId;
      }

      id = R.id.text_ending_title;
      TextView textEndingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndingTitle == null) {
        break missingId;
      }

      id = R.id.img_rarity;
      ImageView imgRarity = ViewBindings.findChildViewById(rootView, id);
      if (imgRarity == null) {
        break missingId;
      }

      id = R.id.text_rarity_des;
      TextView textRarityDes = ViewBindings.findChildViewById(rootView, id);
      if (textRarityDes == null) {
        break missingId;
      }

      id = R.id.text_rarity_percent;
      TextView textRarityPercent = ViewBindings.findChildViewById(rootView, id);
      if (textRarityPercent == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EndingCollectionItemLockBinding((ConstraintLayout) rootView, imgEndingCover,
          imgEndingCoverTrans, imgEndingLock, textEndingTitle, imgRarity, textRarityDes,
          textRarityPercent);
    }
    // The thrown message carries the resource name rather than the raw integer, so it names the
    // entry, such as text_rarity_percent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
