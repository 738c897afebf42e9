/*
 * Inflates the more_stories_fragment layout and keeps typed references to its toolbar, toast view,
 * sort control and story list. inflate() always inflates without attaching, adds the root to
 * parent itself when asked, then hands the root to bind(). bind() looks up each view by id in turn
 * inside a labeled block. All five views are required: the first lookup that returns null breaks
 * out of the block, and the id that failed becomes the resource name in the thrown
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.AlphaToast;
import com.evnetra.welnezo.R;

public final class MoreStoriesFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar actionToolbar;

  @NonNull
  public final AlphaToast alphaToast;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final RecyclerView recyclerMoreStories;

  public MoreStoriesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar actionToolbar,
      @NonNull AlphaToast alphaToast,
      @NonNull ConstraintLayout layoutSort,
      @NonNull TextView textSort,
      @NonNull RecyclerView recyclerMoreStories) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.alphaToast = alphaToast;
    this.layoutSort = layoutSort;
    this.textSort = textSort;
    this.recyclerMoreStories = recyclerMoreStories;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreStoriesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, and
    // bind() needs that root; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.more_stories_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException, so a parent
      // must be given whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreStoriesFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      ActionToolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.alpha_toast;
      AlphaToast alphaToast = ViewBindings.findChildViewById(rootView, id);
      if (alphaToast == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.recycler_more_stories;
      RecyclerView recyclerMoreStories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMoreStories == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the cast requires the root to be a
      // CoordinatorLayout.
      return new MoreStoriesFragmentBinding((CoordinatorLayout) rootView, actionToolbar,
          alphaToast, layoutSort, textSort, recyclerMoreStories);
    }
    // Runs only after a break; getResourceName gives the full package:type/entry form of the id,
    // so a layout lacking text_sort produces a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
