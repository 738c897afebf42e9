/*
 * Binds the makers details layout: a title, a close image and a RecyclerView of editors. inflate()
 * builds the tree from R.layout.details_makers and passes its root to bind(). bind() resolves the
 * three children by ID and throws an error naming the first one that is missing.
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

public final class DetailsMakersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerEditors;

  public DetailsMakersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle,
      @NonNull ImageView imgClose,
      @NonNull RecyclerView recyclerEditors) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.imgClose = imgClose;
    this.recyclerEditors = recyclerEditors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsMakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, and
    // bind() needs that root for its lookups and cast. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.details_makers, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsMakersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID that was searched last, so the error
    // below names the exact missing view.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recycler_editors;
      RecyclerView recyclerEditors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEditors == null) {
        break missingId;
      }
      // Casting the root assumes details_makers has a ConstraintLayout at its top; otherwise a
      // ClassCastException is thrown here.
      return new DetailsMakersBinding((ConstraintLayout) rootView, textTitle, imgClose,
          recyclerEditors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
