/*
 * Binds a ConstraintLayout root to one inner ConstraintLayout found under layout_more_ending. bind
 * throws a NullPointerException naming that id when the child is absent, and getRoot returns the
 * outer layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class DetailEndingMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  public DetailEndingMoreBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout secondaryLayout) {
    this.root = root;
    this.secondaryLayout = secondaryLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DetailEndingMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_more_ending;
      ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }
      // Cast after the lookup, so a root of another type throws ClassCastException only once the
      // child was found.
      return new DetailEndingMoreBinding((ConstraintLayout) rootView, secondaryLayout);
    }
    // id can only hold R.id.layout_more_ending here, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
