/*
 * Binds a layout whose root is a ConstraintLayout holding one StoryCoverComposeVerticalView, found
 * by R.id.default_story_view. bind looks that child up and either returns a binding or throws. The
 * one view is exposed under two fields, storyCover and defaultStoryView, which always refer to the
 * same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultStoryCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StoryCoverComposeVerticalView storyCover;

  @NonNull
  public final StoryCoverComposeVerticalView defaultStoryView;

  public DefaultStoryCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoryCoverComposeVerticalView storyCover) {
    this.rootView = rootView;
    this.storyCover = storyCover;
    this.defaultStoryView = storyCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultStoryCoverBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still set, so the message after it
    // names the view that was missing.
    missingId: {
      id = R.id.default_story_view;
      StoryCoverComposeVerticalView storyCover =
          (StoryCoverComposeVerticalView) ViewBindings.findChildViewById(rootView, id);
      if (storyCover == null) {
        break missingId;
      }

      return new DefaultStoryCoverBinding((ConstraintLayout) rootView, storyCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
