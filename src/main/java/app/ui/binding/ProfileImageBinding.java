/*
 * Binds an already inflated ConstraintLayout that holds a ShapeableImageView and a plain
 * ImageView, both looked up by id. bind fills the three final fields once, through the
 * constructor, or throws. Either missing child stops it before an instance exists, so a returned
 * binding always holds non-null views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final ImageView profileBorder;

  public ProfileImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView profileImage,
      @NonNull ImageView profileBorder) {
    this.rootLayout = rootLayout;
    this.profileImage = profileImage;
    this.profileBorder = profileBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProfileImageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup. A break from this block therefore reports the
    // first child that was not found: if img_profile is missing, the border lookup never runs and
    // its id is never named.
    missingId: {
      id = R.id.img_profile;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.img_profile_border;
      ImageView profileBorder = ViewBindings.findChildViewById(rootView, id);
      if (profileBorder == null) {
        break missingId;
      }
      // The root is cast only after both children are found. A root of the wrong type is reported
      // as a ClassCastException, not as a missing id.
      return new ProfileImageBinding((ConstraintLayout) rootView, profileImage, profileBorder);
    }
    // getResourceName turns the int id into its full resource name, so the exception names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
