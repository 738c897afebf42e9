/*
 * Binds a row of three included stories. bind finds story_1, story_2 and story_3 below the root
 * and runs StoryThumbBinding.bind on each, so each story's own children are checked as well. Only
 * the root, cast to ConstraintLayout, is kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class StoryRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public StoryRowBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StoryRowBinding bind(@NonNull View rootView) {
    // Each included story is looked up and bound in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.story_1;
      View story1 = ViewBindings.findChildViewById(rootView, id);
      if (story1 == null) {
        break missingId;
      }
      // Throws from inside StoryThumbBinding.bind, naming the story's missing child such as
      // text_story_title, before story_2 is even looked up.
      StoryThumbBinding binding1 = StoryThumbBinding.bind(story1);

      id = R.id.story_2;
      View story2 = ViewBindings.findChildViewById(rootView, id);
      if (story2 == null) {
        break missingId;
      }
      StoryThumbBinding binding2 = StoryThumbBinding.bind(story2);

      id = R.id.story_3;
      View story3 = ViewBindings.findChildViewById(rootView, id);
      if (story3 == null) {
        break missingId;
      }
      StoryThumbBinding binding3 = StoryThumbBinding.bind(story3);

      // Reached only after all three nested binds succeed.
      return new StoryRowBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
