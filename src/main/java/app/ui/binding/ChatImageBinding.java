/*
 * Holds five views of one chat image item, with root as the view that getRoot hands back. There is
 * no bind or inflate here, so callers must find every view themselves and pass it to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.SelectAnimationView;
import com.evnetra.welnezo.ui.chat.ChatImageCommentView;

public final class ChatImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ChatImageCommentView viewComment;

  @NonNull
  public final SelectAnimationView viewTyping;

  /**
   * Stores each argument as given; nothing here looks the views up or checks that they come from
   * the same layout.
   */
  public ChatImageBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull ChatImageCommentView viewComment,
      @NonNull SelectAnimationView viewTyping) {
    this.root = root;
    this.container = container;
    this.imageView = imageView;
    this.viewComment = viewComment;
    this.viewTyping = viewTyping;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
