/*
 * Holds the main activity's views as fields: navigation host container, bottom navigation, toast
 * view, a ComposeView, progress overlay and spinner. It implements ActivityContentBinding, so it
 * is the kind of binding an activity sets as its content. The one-argument inflate() forwards to
 * the three-argument form. That form inflates activity_main and calls bind(). bind() checks six
 * children in order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.PrimaryToast;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.BottomNavigationView;

public final class ActivityMainBinding implements ActivityContentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainNavHostContainer;

  @NonNull
  public final BottomNavigationView mainBottomNav;

  @NonNull
  public final PrimaryToast primaryToast;

  @NonNull
  public final ComposeView gaDebugTool;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final ProgressBar progressLoading;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainNavHostContainer,
      @NonNull BottomNavigationView mainBottomNav,
      @NonNull PrimaryToast primaryToast,
      @NonNull ComposeView gaDebugTool,
      @NonNull FrameLayout layoutProgress,
      @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.mainNavHostContainer = mainNavHostContainer;
    this.mainBottomNav = mainBottomNav;
    this.primaryToast = primaryToast;
    this.gaDebugTool = gaDebugTool;
    this.layoutProgress = layoutProgress;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is inflated standalone. The
    // parent.addView branch never runs, which suits an activity that sets the root as its content
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind() expects.
    // Attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id always holds
    // the ID most recently tried. With several views absent, the earliest in this six-step order
    // is the one reported.
    missingId: {
      id = R.id.main_nav_host_container;
      FrameLayout mainNavHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostContainer == null) {
        break missingId;
      }

      id = R.id.main_bottom_nav;
      BottomNavigationView mainBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNav == null) {
        break missingId;
      }

      id = R.id.primary_toast;
      PrimaryToast primaryToast = ViewBindings.findChildViewById(rootView, id);
      if (primaryToast == null) {
        break missingId;
      }

      id = R.id.ga_debug_tool;
      ComposeView gaDebugTool = ViewBindings.findChildViewById(rootView, id);
      if (gaDebugTool == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      // The progress spinner is looked up from the root like every other view, so it is found
      // wherever it sits under the root, inside layoutProgress or not.
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }
      // Reached only when all six views exist. The root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityMainBinding((ConstraintLayout) rootView, mainNavHostContainer,
          mainBottomNav, primaryToast, gaDebugTool, layoutProgress, progressLoading);
    }
    // Builds the error message from the failing ID's resource name instead of its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
