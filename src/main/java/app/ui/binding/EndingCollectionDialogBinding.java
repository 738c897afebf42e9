/*
 * Holds typed references to the ending collection dialog's views: a close icon, a pager with its
 * tab strip, report, collection and timeleap buttons, a share group and a divider line. inflate
 * builds the view tree from the ending_collection_dialog layout and hands its root to bind. bind
 * looks up each required child in a fixed order and either returns a binding holding all nine
 * references or throws naming the first view it could not find. Every field is final, so a binding
 * stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnetra.app.core.views.common.DefaultShareGroup;
import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class EndingCollectionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ViewPager2 endingCollectionPager;

  @NonNull
  public final TabLayout endingCollectionTabLayout;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final DefaultShareGroup layoutShare;

  @NonNull
  public final MaterialButton btnGoEndingCollection;

  @NonNull
  public final MaterialButton btnEndingCollectionTimeleap;

  @NonNull
  public final View viewBtnLine;

  /**
   * Stores the given views as they are, without looking anything up; bind is the path that checks
   * each one exists first.
   */
  public EndingCollectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull ViewPager2 endingCollectionPager,
      @NonNull TabLayout endingCollectionTabLayout,
      @NonNull MaterialButton btnReport,
      @NonNull DefaultShareGroup layoutShare,
      @NonNull MaterialButton btnGoEndingCollection,
      @NonNull MaterialButton btnEndingCollectionTimeleap,
      @NonNull View viewBtnLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.endingCollectionPager = endingCollectionPager;
    this.endingCollectionTabLayout = endingCollectionTabLayout;
    this.btnReport = btnReport;
    this.layoutShare = layoutShare;
    this.btnGoEndingCollection = btnGoEndingCollection;
    this.btnEndingCollectionTimeleap = btnEndingCollectionTimeleap;
    this.viewBtnLine = viewBtnLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast the root to, typed narrowly so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static EndingCollectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only lends its layout
    // parameters; the view is added by hand below, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.ending_collection_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndingCollectionDialogBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw after it; the
    // return inside runs only when all eight views are found.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById looks among the views under rootView, not at rootView itself.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ending_collection_pager;
      ViewPager2 endingCollectionPager = ViewBindings.findChildViewById(rootView, id);
      if (endingCollectionPager == null) {
        break missingId;
      }

      id = R.id.ending_collection_tab_layout;
      TabLayout endingCollectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (endingCollectionTabLayout == null) {
        break missingId;
      }

      id = R.id.btn_report;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.layout_share;
      DefaultShareGroup layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.btn_go_ending_collection;
      MaterialButton btnGoEndingCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnGoEndingCollection == null) {
        break missingId;
      }

      id = R.id.btn_ending_collection_timeleap;
      MaterialButton btnEndingCollectionTimeleap = ViewBindings.findChildViewById(rootView, id);
      if (btnEndingCollectionTimeleap == null) {
        break missingId;
      }

      id = R.id.view_btn_line;
      View viewBtnLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnLine == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new EndingCollectionDialogBinding((ConstraintLayout) rootView, btnClose,
          endingCollectionPager, endingCollectionTabLayout, btnReport, layoutShare,
          btnGoEndingCollection, btnEndingCollectionTimeleap, viewBtnLine);
    }
    // getResourceName gives the full resource name, so a missing close icon yields a message
    // ending in id/btn_close rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
