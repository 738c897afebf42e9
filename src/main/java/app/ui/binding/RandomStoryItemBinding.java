/*
 * Binds an already inflated ConstraintLayout whose one required child is a nested ConstraintLayout
 * found by the id layout_btn_container. bind returns a binding holding both the root and that
 * child, or throws a NullPointerException naming the id when the child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class RandomStoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBtnContainer;

  public RandomStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBtnContainer) {
    this.rootView = rootView;
    this.layoutBtnContainer = layoutBtnContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomStoryItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break can only ever report layout_btn_container. The block keeps
    // the same shape as the multi-view bindings so that the error path is identical.
    missingId: {
      id = R.id.layout_btn_container;
      ConstraintLayout layoutBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnContainer == null) {
        break missingId;
      }
      // Both the root and the container are ConstraintLayouts, but the root comes from the cast
      // and the container from the lookup. They are different view objects.
      return new RandomStoryItemBinding((ConstraintLayout) rootView, layoutBtnContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
