/*
 * Inflates or binds a report dialog: a CoordinatorLayout holding an ActionToolbar, a description
 * TextView, a reasons RecyclerView and a MaterialButton. inflate builds the tree from
 * report_dialog, optionally attaches it, then hands the root to bind. bind finds the four children
 * in a fixed order and constructs the binding only when all are present; otherwise it throws,
 * naming the first absent id. The root cast to CoordinatorLayout happens only after every lookup
 * has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ActionToolbar toolbarReport;

  @NonNull
  public final TextView textReportDescription;

  @NonNull
  public final RecyclerView recyclerReason;

  @NonNull
  public final MaterialButton btnReport;

  public ReportDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionToolbar toolbarReport,
      @NonNull TextView textReportDescription,
      @NonNull RecyclerView recyclerReason,
      @NonNull MaterialButton btnReport) {
    this.rootView = rootView;
    this.toolbarReport = toolbarReport;
    this.textReportDescription = textReportDescription;
    this.recyclerReason = recyclerReason;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent without
    // adding the view. The next lines decide whether to add it.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    // parent is dereferenced only on this branch, so a null parent is allowed just when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is toolbar, description, list, button, and id always holds the latest id tried.
    // If the list and the button were both missing, recycler_reason would be the one reported.
    missingId: {
      id = R.id.toolbar_report;
      ActionToolbar toolbarReport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReport == null) {
        break missingId;
      }

      id = R.id.text_report_description;
      TextView textReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (textReportDescription == null) {
        break missingId;
      }

      id = R.id.recycler_reason;
      RecyclerView recyclerReason = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReason == null) {
        break missingId;
      }

      id = R.id.btn_report;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }
      // The CoordinatorLayout cast fails with a ClassCastException if the root is another
      // ViewGroup type. That failure is separate from the missing-id path below.
      return new ReportDialogBinding((CoordinatorLayout) rootView, toolbarReport,
          textReportDescription, recyclerReason, btnReport);
    }
    // getResourceName converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
