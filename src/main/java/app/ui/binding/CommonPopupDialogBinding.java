/*
 * Holds typed references to a popup dialog layout's root and its four text views: title, content,
 * confirm and close. bind() takes a view that is already inflated, resolves each child by ID and
 * builds the holder. If a child is missing, it throws an error naming the first ID it could not
 * find. getRoot() hands back the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class CommonPopupDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView closeView;

  /**
   * All five references are final and set once here, so a binding keeps pointing at the views it
   * was built with.
   */
  public CommonPopupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView,
      @NonNull TextView contentView,
      @NonNull TextView confirmView,
      @NonNull TextView closeView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.confirmView = confirmView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block id still
    // holds the ID that was not found. The lookup order decides which missing view is reported
    // first.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.close_view;
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new CommonPopupDialogBinding((ConstraintLayout) rootView, titleView, contentView,
          confirmView, closeView);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // close_view gives a message ending in "id/close_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
