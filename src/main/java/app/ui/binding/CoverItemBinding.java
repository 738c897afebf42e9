package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A cover card: the home banner (home_banner_item) or a story in progress (home_continue_item).
 * Each holder looks its views up itself and passes them to the constructor for its layout.
 */
public final class CoverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The cover image (img_cover, img_novel_cover). */
  @NonNull
  public final ImageView cover;

  /** The partner logo on a banner, the reading-option button on a story in progress. */
  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView title;

  /** The banner's subtext, the story's episode title. */
  @NonNull
  public final TextView subtitle;

  public final ImageView bottomGradation;

  public final ImageView topGradation;

  public final LinearLayout coverInfo;

  public final ImageView arrow;

  /** home_banner_item. */
  public CoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover,
      @NonNull ImageView bottomGradation, @NonNull ImageView topGradation,
      @NonNull ImageView partner, @NonNull TextView sub, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.secondaryImage = partner;
    this.title = title;
    this.subtitle = sub;
    this.bottomGradation = bottomGradation;
    this.topGradation = topGradation;
    this.coverInfo = null;
    this.arrow = null;
  }

  /** home_continue_item. */
  public CoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout coverInfo,
      @NonNull ImageView arrow, @NonNull ShapeableImageView cover, @NonNull TextView desc,
      @NonNull TextView title, @NonNull ImageView readingOption) {
    this.rootView = rootView;
    this.cover = cover;
    this.secondaryImage = readingOption;
    this.title = title;
    this.subtitle = desc;
    this.bottomGradation = null;
    this.topGradation = null;
    this.coverInfo = coverInfo;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
