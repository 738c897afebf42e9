/*
 * Holds typed references to a section made of a title text and a RecyclerView of endings, taken
 * from a view the caller has already inflated. bind finds the title, then the list, and throws
 * naming the resource if either is absent.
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

public final class EndingSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RecyclerView recyclerEndings;

  public EndingSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle,
      @NonNull RecyclerView recyclerEndings) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.recyclerEndings = recyclerEndings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw below reports whichever of the two views was
    // not found.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.recycler_endings;
      RecyclerView recyclerEndings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEndings == null) {
        break missingId;
      }
      // The cast assumes the section root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new EndingSectionBinding((ConstraintLayout) rootView, textTitle, recyclerEndings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
