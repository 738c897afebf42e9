/*
 * Binds one statistics item under a ConstraintLayout root: a title, an arrow image, a RecyclerView
 * of stats, an overlay view and a DefaultShareGroup share layout. bind resolves the five ids from
 * text_title to layout_share in order and stops at the first that is absent, throwing with its
 * resource name. A binding object exists only when all five were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.DefaultShareGroup;
import com.evnetra.welnezo.R;

public final class ChatStatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RecyclerView recyclerStat;

  @NonNull
  public final View recyclerOverlay;

  @NonNull
  public final DefaultShareGroup layoutShare;

  public ChatStatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle,
      @NonNull ImageView imgArrow,
      @NonNull RecyclerView recyclerStat,
      @NonNull View recyclerOverlay,
      @NonNull DefaultShareGroup layoutShare) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.imgArrow = imgArrow;
    this.recyclerStat = recyclerStat;
    this.recyclerOverlay = recyclerOverlay;
    this.layoutShare = layoutShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStatItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is overwritten before each search so the error
    // path below can report exactly which one failed.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.recycler_stat;
      RecyclerView recyclerStat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStat == null) {
        break missingId;
      }

      id = R.id.recycler_overlay;
      View recyclerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOverlay == null) {
        break missingId;
      }

      id = R.id.layout_share;
      // findChildViewById infers its return type from this variable, so a view with id
      // layout_share that is not a DefaultShareGroup fails here with ClassCastException rather
      // than with the missing-view message.
      DefaultShareGroup layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }
      return new ChatStatItemBinding((ConstraintLayout) rootView, textTitle, imgArrow,
          recyclerStat, recyclerOverlay, layoutShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
