/*
 * Binds a review statistics layout with a dialog view, a comment view and a comment count text
 * under a ConstraintLayout root. bind checks the three ids in that order. When several are absent,
 * the exception names only the earliest, for example dialog_view before comment_count_text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class ChatReviewStatisticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so callers get no widget-specific methods from dialogView or commentView
   * without a cast.
   */
  @NonNull
  public final View dialogView;

  @NonNull
  public final View commentView;

  @NonNull
  public final TextView commentCountText;

  public ChatReviewStatisticsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View dialogView,
      @NonNull View commentView,
      @NonNull TextView commentCountText) {
    this.rootLayout = rootLayout;
    this.dialogView = dialogView;
    this.commentView = commentView;
    this.commentCountText = commentCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatReviewStatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_view;
      View dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.comment_view;
      View commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }
      // Reached only after all three lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new ChatReviewStatisticsBinding((ConstraintLayout) rootView, dialogView, commentView,
          commentCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
