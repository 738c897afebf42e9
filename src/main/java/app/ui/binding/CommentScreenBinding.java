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
import com.evnetra.welnezo.ui.comment.CommentView;
import com.evnetra.welnezo.ui.comment.common.CommentInputView;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points at.
 */
public final class CommentScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull public final AlphaToast toastView;
    @NonNull public final ComposeView composeView;
    @NonNull public final CommentInputView commentInput;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final ActionToolbar toolbar;
    @NonNull public final CommentView commentView;


    /**
     * Parameter order matches field declaration order; keep the two in step when adding a view.
     */
    public CommentScreenBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull AlphaToast toastView,
                                 @NonNull ComposeView composeView,
                                 @NonNull CommentInputView commentInput,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull SwipeRefreshLayout refreshLayout,
                                 @NonNull ActionToolbar toolbar,
                                 @NonNull CommentView commentView) {
        this.rootView = rootView;
        this.toastView = toastView;
        this.composeView = composeView;
        this.commentInput = commentInput;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.commentView = commentView;
    }

    /**
     * Returns the CoordinatorLayout root; the toast, compose and input views are reached through
     * their own fields.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
