/*
 * Binds the default home tab: a recycler, a description panel, an empty-state text and a nested
 * placeholder binding. inflate creates home_default_tab_fragment and passes the root to bind. bind
 * requires all four children and throws a NullPointerException naming the first absent id. The
 * placeholder child is wrapped in its own LinearLayoutBinding, so its inner views are reached
 * through that object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class HomeDefaultTabFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerDefaultHome;

  @NonNull
  public final ConstraintLayout layoutDescription;

  @NonNull
  public final TextView textNone;

  /**
   * This field holds a nested binding built from the placeholder_layout child, not the raw view.
   */
  @NonNull
  public final LinearLayoutBinding placeholderLayout;

  public HomeDefaultTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerDefaultHome,
      @NonNull ConstraintLayout layoutDescription,
      @NonNull TextView textNone,
      @NonNull LinearLayoutBinding placeholderLayout) {
    this.rootView = rootView;
    this.recyclerDefaultHome = recyclerDefaultHome;
    this.layoutDescription = layoutDescription;
    this.textNone = textNone;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDefaultTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater derive layout params from
    // that parent. Attaching the view is then done by hand below.
    View root = inflater.inflate(R.layout.home_default_tab_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is invoked on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDefaultTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_default_home;
      RecyclerView recyclerDefaultHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDefaultHome == null) {
        break missingId;
      }

      id = R.id.layout_description;
      ConstraintLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.text_none;
      TextView textNone = ViewBindings.findChildViewById(rootView, id);
      if (textNone == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }
      // The placeholder is bound only after all four lookups have succeeded. It is the last step
      // before the outer binding is built.
      LinearLayoutBinding binding_placeholderLayout = LinearLayoutBinding.bind(placeholderLayout);
      return new HomeDefaultTabFragmentBinding((ConstraintLayout) rootView, recyclerDefaultHome,
          layoutDescription, textNone, binding_placeholderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
