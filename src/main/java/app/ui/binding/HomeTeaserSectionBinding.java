/*
 * Holds the views of a home section row rooted in a ConstraintLayout, found by id under that root
 * through bind(). Neither RecyclerView is checked, so either field may be null and callers must
 * test the one their layout carries before using it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

/**
 * Binds the teaser row (home_teaser_section_item, recyclerTeasers) or the monthly row
 * (home_monthly_section_item, recyclerStories).
 */
public final class HomeTeaserSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the bound layout has no recycler_teasers view; bind() does not fail because of it.
   */
  public final RecyclerView recyclerTeasers;

  public final RecyclerView recyclerStories;

  public HomeTeaserSectionBinding(@NonNull ConstraintLayout rootView,
      RecyclerView recyclerTeasers,
      RecyclerView recyclerStories) {
    this.rootView = rootView;
    this.recyclerTeasers = recyclerTeasers;
    this.recyclerStories = recyclerStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTeaserSectionBinding bind(@NonNull View rootView) {
    // Each view is present in only some of the layouts this binding serves.
    RecyclerView recyclerTeasers = ViewBindings.findChildViewById(rootView, R.id.recycler_teasers);
    RecyclerView recyclerStories = ViewBindings.findChildViewById(rootView, R.id.recycler_stories);
    // The cast throws ClassCastException if the root is not a ConstraintLayout, while a missing
    // child only leaves its field null.
    return new HomeTeaserSectionBinding((ConstraintLayout) rootView, recyclerTeasers,
        recyclerStories);
  }
}
