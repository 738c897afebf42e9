/*
 * Binds the collection screen, whose CoordinatorLayout root holds a toolbar, a
 * StickNestedScrollView, a title block (cover, adult badge, story and editor names) and a
 * TabLayout with a ViewPager2. inflate builds the collection_fragment layout and hands its root to
 * bind. bind resolves nine child ids in a fixed order and returns a binding only when every one is
 * present. Callers then reach each view through its final field, and getRoot gives back the
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.utils.StickNestedScrollView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class CollectionFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbarCollection;

  @NonNull
  public final StickNestedScrollView scrollCollection;

  @NonNull
  public final ConstraintLayout layoutCollectionTitle;

  @NonNull
  public final ShapeableImageView imgCollectionCover;

  @NonNull
  public final ImageView imgAdult;

  @NonNull
  public final TextView textCollectionStoryName;

  @NonNull
  public final TextView textCollectionEditorName;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Held next to tabLayout, but nothing in this class connects the two; pairing them is up to the
   * caller.
   */
  @NonNull
  public final ViewPager2 pager;

  public CollectionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbarCollection,
      @NonNull StickNestedScrollView scrollCollection,
      @NonNull ConstraintLayout layoutCollectionTitle,
      @NonNull ShapeableImageView imgCollectionCover,
      @NonNull ImageView imgAdult,
      @NonNull TextView textCollectionStoryName,
      @NonNull TextView textCollectionEditorName,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.toolbarCollection = toolbarCollection;
    this.scrollCollection = scrollCollection;
    this.layoutCollectionTitle = layoutCollectionTitle;
    this.imgCollectionCover = imgCollectionCover;
    this.imgAdult = imgAdult;
    this.textCollectionStoryName = textCollectionStoryName;
    this.textCollectionEditorName = textCollectionEditorName;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since it is then added to directly.
   */
  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent instead of the new layout. parent still supplies layout params, and the view is
    // added by hand below so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.collection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already inside parent if a missing id makes bind
    // throw.
    return bind(root);
  }

  @NonNull
  public static CollectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its search. If img_adult is missing, for example, the
    // exception names img_adult even though the four lookups before it succeeded.
    missingId: {
      id = R.id.toolbar_collection;
      ActionToolbar toolbarCollection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollection == null) {
        break missingId;
      }

      id = R.id.scroll_collection;
      StickNestedScrollView scrollCollection = ViewBindings.findChildViewById(rootView, id);
      if (scrollCollection == null) {
        break missingId;
      }

      id = R.id.layout_collection_title;
      ConstraintLayout layoutCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollectionTitle == null) {
        break missingId;
      }

      id = R.id.img_collection_cover;
      ShapeableImageView imgCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectionCover == null) {
        break missingId;
      }

      id = R.id.img_adult;
      ImageView imgAdult = ViewBindings.findChildViewById(rootView, id);
      if (imgAdult == null) {
        break missingId;
      }

      id = R.id.text_collection_story_name;
      TextView textCollectionStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionStoryName == null) {
        break missingId;
      }

      id = R.id.text_collection_editor_name;
      TextView textCollectionEditorName = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionEditorName == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout; a root of another type would throw
      // ClassCastException here after all lookups pass.
      return new CollectionFragmentBinding((CoordinatorLayout) rootView, toolbarCollection,
          scrollCollection, layoutCollectionTitle, imgCollectionCover, imgAdult,
          textCollectionStoryName, textCollectionEditorName, tabLayout, pager);
    }
    // Only reached through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
