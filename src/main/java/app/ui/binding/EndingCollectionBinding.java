/*
 * Binds the ending collection screen: a collected count, an all-endings count, a RecyclerView of
 * endings, and an image and text for the empty case. inflate() builds R.layout.ending_collection
 * detached, adds it to the parent when asked, and hands the root to bind(). bind() finds the five
 * children by ID in a fixed order. If any child is missing it throws before a binding is built, so
 * callers never get a partly filled holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class EndingCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The list and the empty-state views are all required, so each binding holds every one of them
   * at once, whichever the screen shows.
   */
  @NonNull
  public final TextView textEndingCollectionCount;

  @NonNull
  public final TextView textEndingCollectionCountAll;

  @NonNull
  public final RecyclerView recyclerEndingCollection;

  @NonNull
  public final ImageView imgNoEndingCollection;

  @NonNull
  public final TextView textNoEndingCollection;

  public EndingCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textEndingCollectionCount,
      @NonNull TextView textEndingCollectionCountAll,
      @NonNull RecyclerView recyclerEndingCollection,
      @NonNull ImageView imgNoEndingCollection,
      @NonNull TextView textNoEndingCollection) {
    this.rootView = rootView;
    this.textEndingCollectionCount = textEndingCollectionCount;
    this.textEndingCollectionCountAll = textEndingCollectionCountAll;
    this.recyclerEndingCollection = recyclerEndingCollection;
    this.imgNoEndingCollection = imgNoEndingCollection;
    this.textNoEndingCollection = textNoEndingCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached makes inflate return the layout's root rather than the parent, which
    // bind() must receive for its ID lookups and the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.ending_collection, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndingCollectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends at the first null lookup. Since id is assigned just before each
    // search, it then identifies the missing child.
    missingId: {
      id = R.id.text_ending_collection_count;
      TextView textEndingCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (textEndingCollectionCount == null) {
        break missingId;
      }

      id = R.id.text_ending_collection_count_all;
      TextView textEndingCollectionCountAll = ViewBindings.findChildViewById(rootView, id);
      if (textEndingCollectionCountAll == null) {
        break missingId;
      }

      id = R.id.recycler_ending_collection;
      RecyclerView recyclerEndingCollection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEndingCollection == null) {
        break missingId;
      }

      id = R.id.img_no_ending_collection;
      ImageView imgNoEndingCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgNoEndingCollection == null) {
        break missingId;
      }

      id = R.id.text_no_ending_collection;
      TextView textNoEndingCollection = ViewBindings.findChildViewById(rootView, id);
      if (textNoEndingCollection == null) {
        break missingId;
      }
      return new EndingCollectionBinding((ConstraintLayout) rootView, textEndingCollectionCount,
          textEndingCollectionCountAll, recyclerEndingCollection, imgNoEndingCollection,
          textNoEndingCollection);
    }
    // For example, if the first three lookups succeed and img_no_ending_collection is absent, id
    // holds that ID and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
