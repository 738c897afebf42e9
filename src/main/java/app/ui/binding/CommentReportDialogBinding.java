/*
 * Binds a report dialog laid out in a CoordinatorLayout with an ActionToolbar, a RecyclerView and
 * one MaterialButton. There is no inflate here, so a caller inflates the layout itself and passes
 * the root to bind. bind finds toolbar, recycler and button in that order and throws, naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

public final class CommentReportDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton button;

  public CommentReportDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbar,
      @NonNull RecyclerView recycler,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recycler = recycler;
    this.button = button;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentReportDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids have generic names (toolbar, recycler, button). bind only searches below this
      // root, so views with the same ids elsewhere do not interfere.
      id = R.id.toolbar;
      ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout; a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new CommentReportDialogBinding((CoordinatorLayout) rootView, toolbar, recycler,
          button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
