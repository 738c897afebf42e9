/*
 * Binds a bottom dialog of comment actions: five text views (modify, delete, report to admin,
 * block user, cancel) inside a LinearLayout root. The one-argument inflate makes a detached view,
 * and the three-argument one can add it to a parent. Both end in bind, which finds the five ids in
 * that order and throws, naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class CommentBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textModify;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textReportToAdmin;

  @NonNull
  public final TextView textBlockUser;

  @NonNull
  public final TextView textCancel;

  public CommentBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textModify,
      @NonNull TextView textDelete,
      @NonNull TextView textReportToAdmin,
      @NonNull TextView textBlockUser,
      @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.textModify = textModify;
    this.textDelete = textDelete;
    this.textReportToAdmin = textReportToAdmin;
    this.textBlockUser = textBlockUser;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no parent and gets no
   * layout params from one. The caller adds it wherever it is needed.
   */
  @NonNull
  public static CommentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout rather than parent. parent, when given,
    // only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.comment_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_modify;
      TextView textModify = ViewBindings.findChildViewById(rootView, id);
      if (textModify == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_report_to_admin;
      TextView textReportToAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textReportToAdmin == null) {
        break missingId;
      }

      id = R.id.text_block_user;
      TextView textBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (textBlockUser == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new CommentBottomDialogBinding((LinearLayout) rootView, textModify, textDelete,
          textReportToAdmin, textBlockUser, textCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
