/*
 * Binds a layout rooted at a ConstraintLayout that holds a StoryItemHorizontalView and a divider
 * View. bind looks up story_item_horizontal_view and then view_top_divider under rootView. The
 * first one missing ends the search, and its resource name goes into a NullPointerException. When
 * both are found, the root is cast to ConstraintLayout and passed with the two views to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.cover.StoryItemHorizontalView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryItemHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StoryItemHorizontalView storyItemHorizontalView;

  @NonNull
  public final View viewTopDivider;

  public StoryItemHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoryItemHorizontalView storyItemHorizontalView, @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.storyItemHorizontalView = storyItemHorizontalView;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block leaves id at the lookup that failed. If only the divider
    // is missing, id is R.id.view_top_divider, so the message names it.
    missingId: {
      id = R.id.story_item_horizontal_view;
      StoryItemHorizontalView storyItemHorizontalView =
          (StoryItemHorizontalView) ViewBindings.findChildViewById(rootView, id);
      if (storyItemHorizontalView == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      return new StoryItemHorizontalBinding((ConstraintLayout) rootView, storyItemHorizontalView,
          viewTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
