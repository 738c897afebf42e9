/*
 * Binds a section made of a heading TextView and a RecyclerView, both required children of a
 * ConstraintLayout root. Both constructors assign identical state and differ only in parameter
 * order and an extra int. bind uses the three-argument constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

/**
 * A titled horizontal list (home_genre_section_item, home_continue_section_item); title and recycler
 * are the same views as textTitle and recyclerStories.
 */
public final class HomeGenreSectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RecyclerView recyclerStories;

  /**
   * These fields receive the same references as textTitle and recyclerStories, so setting an
   * adapter or text through either name affects the one shared view.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recycler;

  public HomeGenreSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle,
      @NonNull RecyclerView recyclerStories) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.recyclerStories = recyclerStories;
    this.title = textTitle;
    this.recycler = recyclerStories;
  }

  /** {@code variant} names the caller's layout; the arguments already tell them apart. */
  public HomeGenreSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerStories,
      @NonNull TextView textTitle,
      int variant) {
    // The assignments are the same as in the three-argument constructor. Because the recycler and
    // title parameters have different types, swapping them in a call fails to compile.
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.recyclerStories = recyclerStories;
    this.title = textTitle;
    this.recycler = recyclerStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind checks text_title first, so a root missing both views reports text_title.
   */
  @NonNull
  public static HomeGenreSectionItemBinding bind(@NonNull View rootView) {
    int id;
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
      // bind always selects the three-argument constructor; the variant constructor is used only
      // when called directly.
      return new HomeGenreSectionItemBinding((ConstraintLayout) rootView, textTitle,
          recyclerStories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
