/*
 * Holds a chat comment block's views: comment count and more-comments texts, the comment list, an
 * overlay view, and a nested LinearRowBinding for the empty state. Only bind() is offered, so the
 * caller inflates the layout. bind() checks five IDs in order. It then builds the nested binding
 * from the fifth view, and throws on the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class ChatCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textCommentNum;

  @NonNull
  public final TextView textMoreComment;

  @NonNull
  public final RecyclerView recyclerChatComment;

  @NonNull
  public final View recyclerOverlay;

  @NonNull
  public final LinearRowBinding layoutEmpty;

  public ChatCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textCommentNum,
      @NonNull TextView textMoreComment,
      @NonNull RecyclerView recyclerChatComment,
      @NonNull View recyclerOverlay,
      @NonNull LinearRowBinding layoutEmpty) {
    this.rootView = rootView;
    this.textCommentNum = textCommentNum;
    this.textMoreComment = textMoreComment;
    this.recyclerChatComment = recyclerChatComment;
    this.recyclerOverlay = recyclerOverlay;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_comment_num;
      TextView textCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (textCommentNum == null) {
        break missingId;
      }

      id = R.id.text_more_comment;
      TextView textMoreComment = ViewBindings.findChildViewById(rootView, id);
      if (textMoreComment == null) {
        break missingId;
      }

      id = R.id.recycler_chat_comment;
      RecyclerView recyclerChatComment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChatComment == null) {
        break missingId;
      }

      // The overlay is kept as a plain View, so any view type under this ID satisfies the lookup.
      id = R.id.recycler_overlay;
      View recyclerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOverlay == null) {
        break missingId;
      }

      // The empty-state block is first found as a plain View, so this step only checks that the ID
      // is present. Its inner views are bound on the next step.
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested binding is created only after all five lookups here have succeeded. Its own
      // bind() reads the found view as that binding's root.
      LinearRowBinding binding_layoutEmpty = LinearRowBinding.bind(layoutEmpty);
      // The root is cast to ConstraintLayout, so another root type throws ClassCastException here.
      return new ChatCommentItemBinding((ConstraintLayout) rootView, textCommentNum,
          textMoreComment, recyclerChatComment, recyclerOverlay, binding_layoutEmpty);
    }
    // Names the failing ID by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
