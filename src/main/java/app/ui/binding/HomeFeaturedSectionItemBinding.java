/*
 * Binds a featured-section cell made of one ShapeableImageView inside a ConstraintLayout root.
 * bind requires img_featured among the root's children and otherwise raises a NullPointerException
 * that carries the id's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class HomeFeaturedSectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgFeatured;

  public HomeFeaturedSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgFeatured) {
    this.rootView = rootView;
    this.imgFeatured = imgFeatured;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeaturedSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_featured;
      ShapeableImageView imgFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatured == null) {
        break missingId;
      }
      // The cast requires the view handed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new HomeFeaturedSectionItemBinding((ConstraintLayout) rootView, imgFeatured);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
