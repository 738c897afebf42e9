/*
 * Groups the views of a comment screen: a CoordinatorLayout root returned by getRoot, a toast, a
 * ComposeView, a comment input, a RecyclerView, a SwipeRefreshLayout, a toolbar and a nested
 * TwoLayoutBinding for an included layout. There is no bind or inflate here, so every view and the
 * nested binding must be supplied already built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.AlphaToast;
import com.evnetra.welnezo.ui.comment.common.CommentInputView;

public final class CommentScreenBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AlphaToast toastView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CommentInputView inputView;

  /**
   * Held as a whole binding, not a view, so callers reach the included layout's views through that
   * binding's own fields.
   */
  @NonNull
  public final TwoLayoutBinding includedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ActionToolbar toolbar;

  /**
   * Stores each argument as given, with no lookup and no check that the views share one tree.
   */
  public CommentScreenBinding2(@NonNull CoordinatorLayout root,
      @NonNull AlphaToast toastView, @NonNull ComposeView composeView,
      @NonNull CommentInputView inputView, @NonNull TwoLayoutBinding includedLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ActionToolbar toolbar) {
    this.root = root;
    this.toastView = toastView;
    this.composeView = composeView;
    this.inputView = inputView;
    this.includedLayout = includedLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
