/*
 * Binds an ending card: a shaped cover image, the ending title, a creation text, a rarity icon,
 * and its description and percentage. bind() works on a view the caller has already inflated. It
 * resolves the six children in declaration order and returns a binding over the ConstraintLayout
 * root. If a child is missing, it throws a NullPointerException naming the first ID it could not
 * find.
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

public final class EndingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgEndingCover;

  @NonNull
  public final TextView textEndingTitle;

  @NonNull
  public final TextView textEndingCreate;

  @NonNull
  public final ImageView imgRarity;

  @NonNull
  public final TextView textRarityDes;

  @NonNull
  public final TextView textRarityPercent;

  public EndingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgEndingCover,
      @NonNull TextView textEndingTitle,
      @NonNull TextView textEndingCreate,
      @NonNull ImageView imgRarity,
      @NonNull TextView textRarityDes,
      @NonNull TextView textRarityPercent) {
    this.rootView = rootView;
    this.imgEndingCover = imgEndingCover;
    this.textEndingTitle = textEndingTitle;
    this.textEndingCreate = textEndingCreate;
    this.imgRarity = imgRarity;
    this.textRarityDes = textRarityDes;
    this.textRarityPercent = textRarityPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it searches. A null result breaks out of the block, leaving id
    // set to the view that was missing, and no later lookup runs.
    missingId: {
      id = R.id.img_ending_cover;
      // findChildViewById is generic, so the declared local type decides the expected class. A
      // view with this ID that is not a ShapeableImageView throws ClassCastException here instead
      // of the missing-view error.
      ShapeableImageView imgEndingCover = ViewBindings.findChildViewById(rootView, id);
      if (imgEndingCover == null) {
        break missingId;
      }

      id = R.id.text_ending_title;
      TextView textEndingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEndingTitle == null) {
        break missingId;
      }

      id = R.id.text_ending_create;
      TextView textEndingCreate = ViewBindings.findChildViewById(rootView, id);
      if (textEndingCreate == null) {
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
      // This path is reached only when all six lookups returned views; the cast then requires the
      // root to be a ConstraintLayout.
      return new EndingBinding((ConstraintLayout) rootView, imgEndingCover, textEndingTitle,
          textEndingCreate, imgRarity, textRarityDes, textRarityPercent);
    }
    // getResourceName expands the stored ID into its full resource name. For example, a layout
    // without img_rarity gives a message ending in "id/img_rarity".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
