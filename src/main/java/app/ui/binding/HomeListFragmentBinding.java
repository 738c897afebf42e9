/*
 * Binds a home list screen: one RecyclerView plus a placeholder child wrapped in its own
 * LinearLayoutBinding. inflate builds home_list_fragment, optionally attaches it, and hands the
 * root to bind. bind demands both children and throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class HomeListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerHome;

  @NonNull
  public final LinearLayoutBinding placeholderLayout;

  public HomeListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerHome,
      @NonNull LinearLayoutBinding placeholderLayout) {
    this.rootView = rootView;
    this.recyclerHome = recyclerHome;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false returns a detached root that the caller must add itself. Passing true requires a
   * non-null parent.
   */
  @NonNull
  public static HomeListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflated root gets layout params suited
    // to that parent.
    View root = inflater.inflate(R.layout.home_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_home;
      RecyclerView recyclerHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHome == null) {
        break missingId;
      }

      // This view is checked after recycler_home, so a layout missing both views reports
      // recycler_home.
      id = R.id.placeholder_layout;
      View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }
      // The outer binding keeps the nested binding rather than the raw view, so the placeholder's
      // children are reached through placeholderLayout's own fields.
      LinearLayoutBinding binding_placeholderLayout = LinearLayoutBinding.bind(placeholderLayout);
      return new HomeListFragmentBinding((ConstraintLayout) rootView, recyclerHome,
          binding_placeholderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
