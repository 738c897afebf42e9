/*
 * Serves two layouts with one type. Each constructor fills one pair of view fields and sets the
 * other pair to null, and both set rootView. bind handles only the favourites section: it requires
 * text_title and recycler_stories, throws with the missing ID's name otherwise, and never sets the
 * toolbar and recyclerView pair.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;

/**
 * A titled list of favourites (home_favorite_section_item, through bind()), or the statistics screen
 * (stat_fragment), whose views StatFragment looks up and passes in.
 */
public final class FavoriteSectionBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  /**
   * Non-null only when built by the title-and-list constructor; the other constructor leaves it
   * null.
   */
  public final TextView textTitle;

  public final RecyclerView recyclerStories;

  public final RecyclerView recyclerView;

  /**
   * Non-null only when built by the second constructor; bind never sets it.
   */
  public final ActionToolbar toolbar;

  public FavoriteSectionBinding(@NonNull ViewGroup rootView,
      @NonNull TextView textTitle,
      @NonNull RecyclerView recyclerStories) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.recyclerStories = recyclerStories;
    this.recyclerView = null;
    this.toolbar = null;
  }

  public FavoriteSectionBinding(@NonNull ViewGroup rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ActionToolbar toolbar) {
    this.rootView = rootView;
    this.textTitle = null;
    this.recyclerStories = null;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteSectionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id naming it, so a section without recycler_stories reports
    // that ID even though the title was found.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.recycler_stories;
      RecyclerView recyclerStories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStories == null) {
        break missingId;
      }
      // Uses the title-and-list constructor, so recyclerView and toolbar come back null; the root
      // only needs to be a ViewGroup.
      return new FavoriteSectionBinding((ViewGroup) rootView, textTitle, recyclerStories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
