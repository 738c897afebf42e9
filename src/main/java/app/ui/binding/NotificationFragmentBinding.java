/*
 * Inflates the notification_fragment layout and keeps its toolbar, opt-in panel, notification list
 * and "none" panel. inflate() builds the root detached, attaches it on request, and hands it to
 * bind(). bind() checks the four ids in order inside a labeled block and builds the binding only
 * when all of them are found. A missing view aborts with a NullPointerException naming its
 * resource, so a layout edit that drops or renames any of these ids fails at bind time rather than
 * later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;

public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar actionToolbarNotification;

  @NonNull
  public final ConstraintLayout layoutOptIn;

  @NonNull
  public final RecyclerView recyclerNotification;

  @NonNull
  public final ConstraintLayout layoutNotificationNone;

  public NotificationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar actionToolbarNotification,
      @NonNull ConstraintLayout layoutOptIn,
      @NonNull RecyclerView recyclerNotification,
      @NonNull ConstraintLayout layoutNotificationNone) {
    this.rootView = rootView;
    this.actionToolbarNotification = actionToolbarNotification;
    this.layoutOptIn = layoutOptIn;
    this.recyclerNotification = recyclerNotification;
    this.layoutNotificationNone = layoutNotificationNone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that the returned View is this layout's root and not
    // parent.
    View root = inflater.inflate(R.layout.notification_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null, since attaching needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; when a break leaves the block it still names the failed
    // view.
    int id;
    missingId: {
      id = R.id.action_toolbar_notification;
      ActionToolbar actionToolbarNotification = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarNotification == null) {
        break missingId;
      }

      id = R.id.layout_opt_in;
      ConstraintLayout layoutOptIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptIn == null) {
        break missingId;
      }

      id = R.id.recycler_notification;
      RecyclerView recyclerNotification = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotification == null) {
        break missingId;
      }

      id = R.id.layout_notification_none;
      ConstraintLayout layoutNotificationNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationNone == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout, so the layout's top element must be one.
      return new NotificationFragmentBinding((CoordinatorLayout) rootView,
          actionToolbarNotification, layoutOptIn, recyclerNotification, layoutNotificationNone);
    }
    // For example, a layout without layout_opt_in breaks after the second lookup, skips the last
    // two, and the exception message ends with the resource name of layout_opt_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
