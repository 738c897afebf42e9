/*
 * Binds one reporting reason row under a ConstraintLayout root: a radio image, a reason text with
 * a description, an EditText for the reason and a line view. bind looks them up in that order and
 * returns a binding only when all five are found. Otherwise the first missing id is reported in a
 * NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class CommentReportingReasonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The radio is an ImageView, not a checkable widget, so any selected look comes from the image a
   * caller sets rather than from view state.
   */
  @NonNull
  public final ImageView imageRadio;

  @NonNull
  public final TextView textReportingReason;

  @NonNull
  public final TextView textReportingReasonDesc;

  /**
   * Required like the other four views, so a row layout without edit_text_reason cannot be bound
   * at all.
   */
  @NonNull
  public final EditText editTextReason;

  @NonNull
  public final View viewLine;

  public CommentReportingReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRadio,
      @NonNull TextView textReportingReason,
      @NonNull TextView textReportingReasonDesc,
      @NonNull EditText editTextReason,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageRadio = imageRadio;
    this.textReportingReason = textReportingReason;
    this.textReportingReasonDesc = textReportingReasonDesc;
    this.editTextReason = editTextReason;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentReportingReasonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_radio;
      ImageView imageRadio = ViewBindings.findChildViewById(rootView, id);
      if (imageRadio == null) {
        break missingId;
      }

      id = R.id.text_reporting_reason;
      TextView textReportingReason = ViewBindings.findChildViewById(rootView, id);
      if (textReportingReason == null) {
        break missingId;
      }

      id = R.id.text_reporting_reason_desc;
      TextView textReportingReasonDesc = ViewBindings.findChildViewById(rootView, id);
      if (textReportingReasonDesc == null) {
        break missingId;
      }

      id = R.id.edit_text_reason;
      EditText editTextReason = ViewBindings.findChildViewById(rootView, id);
      if (editTextReason == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      return new CommentReportingReasonItemBinding((ConstraintLayout) rootView, imageRadio,
          textReportingReason, textReportingReasonDesc, editTextReason, viewLine);
    }
    // id still holds the last attempted lookup here, for example view_line when only the line is
    // missing. getResourceName expands it to the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
