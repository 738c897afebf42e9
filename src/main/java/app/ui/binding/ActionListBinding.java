/*
 * Holds the views of a layout whose root is a CoordinatorLayout, together with a RecyclerView, a
 * title TextView and an ActionToolbar. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetra.app.core.views.common.ActionToolbar;

import androidx.viewbinding.ViewBinding;

public final class ActionListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ActionToolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters come as recyclerView, titleText, toolbar, which is not the field order. The
   * constructor only stores the references and looks nothing up.
   */
  public ActionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull ActionToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
