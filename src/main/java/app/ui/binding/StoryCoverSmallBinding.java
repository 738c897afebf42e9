/*
 * Binds a small story cover row. bind finds the view with ID default_story_view under the given
 * root, which must be a ConstraintLayout, and wraps both. A missing child raises a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView;

public final class StoryCoverSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name differs from its ID, default_story_view; search by the ID when tracing this
   * view in the layout.
   */
  @NonNull
  public final StoryCoverComposeVerticalView storyCover;

  public StoryCoverSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoryCoverComposeVerticalView storyCover) {
    this.rootView = rootView;
    this.storyCover = storyCover;
  }

  /**
   * Narrows the return type so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryCoverSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_story_view;
      StoryCoverComposeVerticalView storyCover = ViewBindings.findChildViewById(rootView, id);
      if (storyCover == null) {
        break missingId;
      }
      return new StoryCoverSmallBinding((ConstraintLayout) rootView, storyCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
