/*
 * Binds an ending list item. bind finds four images and three texts below a ConstraintLayout root,
 * then the constructor stores each one in two fields, one named after the view's role and one
 * after its id. The root is passed twice, as root and as layout, so both fields and getRoot give
 * the same object. A missing child stops bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.welnezo.R;

public final class EndingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * endingCover and imgEndingCover are set from one argument and so are the same view; the same
   * holds for the other six pairs below.
   */
  @NonNull
  public final ShapeableImageView endingCover;

  @NonNull
  public final ShapeableImageView endingCoverTrans;

  @NonNull
  public final ImageView endingLock;

  @NonNull
  public final ImageView rarityImage;

  /**
   * Set from its own parameter; bind passes the root here, so layout and root are one object for
   * bound instances.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView endingName;

  @NonNull
  public final TextView rarityDesc;

  @NonNull
  public final TextView rarityPercent;

  @NonNull
  public final ShapeableImageView imgEndingCover;

  @NonNull
  public final ShapeableImageView imgEndingCoverTrans;

  @NonNull
  public final ImageView imgEndingLock;

  @NonNull
  public final ImageView imgRarity;

  /**
   * Same object as endingName, which bind fills from the view under text_ending_name.
   */
  @NonNull
  public final TextView textEndingTitle;

  @NonNull
  public final TextView textRarityDes;

  @NonNull
  public final TextView textRarityPercent;

  /**
   * Building an instance directly with different root and layout arguments makes getRoot and
   * layout differ; bind never does that.
   */
  public EndingItemBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView endingCover, @NonNull ShapeableImageView endingCoverTrans,
      @NonNull ImageView endingLock, @NonNull ImageView rarityImage,
      @NonNull ConstraintLayout layout, @NonNull TextView endingName,
      @NonNull TextView rarityDesc, @NonNull TextView rarityPercent) {
    this.root = root;
    this.endingCover = endingCover;
    this.endingCoverTrans = endingCoverTrans;
    this.endingLock = endingLock;
    this.rarityImage = rarityImage;
    this.layout = layout;
    this.endingName = endingName;
    this.rarityDesc = rarityDesc;
    this.rarityPercent = rarityPercent;
    this.imgEndingCover = endingCover;
    this.imgEndingCoverTrans = endingCoverTrans;
    this.imgEndingLock = endingLock;
    this.imgRarity = rarityImage;
    this.textEndingTitle = endingName;
    this.textRarityDes = rarityDesc;
    this.textRarityPercent = rarityPercent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static EndingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.img_ending_cover;
      // A view of another class under this id throws ClassCastException at this cast instead of
      // being reported as missing.
      ShapeableImageView imgEndingCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEndingCover == null) {
        break missingId;
      }

      id = R.id.img_ending_cover_trans;
      ShapeableImageView imgEndingCoverTrans = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEndingCoverTrans == null) {
        break missingId;
      }

      id = R.id.img_ending_lock;
      ImageView imgEndingLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEndingLock == null) {
        break missingId;
      }

      id = R.id.img_rarity;
      ImageView imgRarity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRarity == null) {
        break missingId;
      }

      // The root is cast before the text lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when a later text view is missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.text_ending_name;
      TextView textEndingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEndingName == null) {
        break missingId;
      }

      id = R.id.text_rarity_des;
      TextView textRarityDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRarityDes == null) {
        break missingId;
      }

      id = R.id.text_rarity_percent;
      TextView textRarityPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRarityPercent == null) {
        break missingId;
      }

      // Worked order: imgEndingCover fills both endingCover and imgEndingCover, and textEndingName
      // fills both endingName and textEndingTitle.
      return new EndingItemBinding(layout, imgEndingCover, imgEndingCoverTrans, imgEndingLock,
          imgRarity, layout, textEndingName, textRarityDes, textRarityPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
