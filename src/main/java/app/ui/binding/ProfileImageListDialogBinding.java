/*
 * Inflates or binds the profile image list dialog layout, whose CoordinatorLayout root holds an
 * ActionToolbar, a selected-image ShapeableImageView and a RecyclerView. inflate creates the view
 * tree and optionally attaches it, then passes the root to bind. bind looks up each child by id in
 * a fixed order and builds the binding only when all three exist; otherwise it throws, naming the
 * first missing id. The fields are final and set only through the constructor, so a binding never
 * changes which views it points at.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileImageListDialogBinding implements LayoutBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbarProfileImageList;

  @NonNull
  public final ShapeableImageView imageProfileSelected;

  @NonNull
  public final RecyclerView recyclerProfiles;

  public ProfileImageListDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbarProfileImageList,
      @NonNull ShapeableImageView imageProfileSelected,
      @NonNull RecyclerView recyclerProfiles) {
    this.rootView = rootView;
    this.toolbarProfileImageList = toolbarProfileImageList;
    this.imageProfileSelected = imageProfileSelected;
    this.recyclerProfiles = recyclerProfiles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileImageListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with false, so the inflater can build layout params that fit the parent
    // without attaching the view yet. Attachment is decided separately on the next line.
    View root = inflater.inflate(R.layout.profile_image_list_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With false, a null parent just means the root gets no parent-derived layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileImageListDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run toolbar, selected image, then list. id is reassigned before each one, so
    // when several children are missing, the exception names the earliest in this order.
    missingId: {
      id = R.id.toolbar_profile_image_list;
      ActionToolbar toolbarProfileImageList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfileImageList == null) {
        break missingId;
      }

      id = R.id.image_profile_selected;
      ShapeableImageView imageProfileSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageProfileSelected == null) {
        break missingId;
      }

      id = R.id.recycler_profiles;
      RecyclerView recyclerProfiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProfiles == null) {
        break missingId;
      }
      // The CoordinatorLayout cast comes last. It only runs once every child lookup has succeeded.
      return new ProfileImageListDialogBinding((CoordinatorLayout) rootView,
          toolbarProfileImageList, imageProfileSelected, recyclerProfiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
