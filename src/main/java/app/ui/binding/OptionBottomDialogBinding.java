/*
 * Holds the views of an options sheet rooted in a ConstraintLayout: block-user, cancel, delete,
 * modify and report texts plus one plain view. There is no bind() or inflate(), so the caller
 * finds the six views and passes them to the constructor, which stores them as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OptionBottomDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textBlockUser;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textModify;

  @NonNull
  public final TextView textReportToAdmin;

  /**
   * Typed as plain View, unlike the five TextView options, so text methods need a cast.
   */
  @NonNull
  public final View viewLine;

  public OptionBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textBlockUser,
      @NonNull TextView textCancel,
      @NonNull TextView textDelete,
      @NonNull TextView textModify,
      @NonNull TextView textReportToAdmin,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.textBlockUser = textBlockUser;
    this.textCancel = textCancel;
    this.textDelete = textDelete;
    this.textModify = textModify;
    this.textReportToAdmin = textReportToAdmin;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
