/*
 * Inflates the notice_fragment layout and keeps its toolbar, notice list and empty-list image.
 * inflate() creates the root detached, attaches it itself when asked, and passes it to bind().
 * bind() requires all three views and throws NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;

public final class NoticeFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbarNotice;

  @NonNull
  public final RecyclerView recyclerNotice;

  @NonNull
  public final ImageView imgListEmpty;

  public NoticeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbarNotice,
      @NonNull RecyclerView recyclerNotice,
      @NonNull ImageView imgListEmpty) {
    this.rootView = rootView;
    this.toolbarNotice = toolbarNotice;
    this.recyclerNotice = recyclerNotice;
    this.imgListEmpty = imgListEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout parameters while still
    // returning the inflated root itself for bind().
    View root = inflater.inflate(R.layout.notice_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception after the block reports the view that failed.
    int id;
    missingId: {
      id = R.id.toolbar_notice;
      ActionToolbar toolbarNotice = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotice == null) {
        break missingId;
      }

      id = R.id.recycler_notice;
      RecyclerView recyclerNotice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotice == null) {
        break missingId;
      }

      id = R.id.img_list_empty;
      ImageView imgListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgListEmpty == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root of notice_fragment is not a
      // CoordinatorLayout.
      return new NoticeFragmentBinding((CoordinatorLayout) rootView, toolbarNotice, recyclerNotice,
          imgListEmpty);
    }
    // For example, if recycler_notice is absent, id still holds R.id.recycler_notice, the image
    // lookup never runs, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
