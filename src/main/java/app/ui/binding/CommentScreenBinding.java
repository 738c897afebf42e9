/*
 * Binds the R.layout.comment_screen tree: a CoordinatorLayout root with seven required child views
 * and a nested empty-state layout. inflate builds the tree detached and passes it to bind. bind
 * finds the children in a fixed order, wraps the empty-state view in its own LinearRowBinding, and
 * calls the nine-argument constructor. That constructor delegates to the eight-argument one, which
 * stores each view and also copies it into one or more second-name fields, so several fields share
 * one view object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.AlphaToast;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.comment.CommentView;
import com.evnetra.welnezo.ui.comment.common.CommentInputView;

public final class CommentScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * These seven fields receive the constructor arguments directly.
     */
    @NonNull public final AlphaToast toastView;
    @NonNull public final ComposeView composeView;
    @NonNull public final CommentInputView commentInput;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final ActionToolbar toolbar;
    @NonNull public final CommentView commentView;

    /**
     * Each field from here through viewParentComment is a second name set from a constructor
     * argument, not from a lookup of its own; for example, alphaToast and toastView are the same
     * AlphaToast.
     */
    @NonNull
    public final AlphaToast alphaToast;

    @NonNull
    public final ComposeView composeViewOption;

    @NonNull
    public final CommentInputView inputCommentView;

    @NonNull
    public final CommentInputView inputReplyView;

    @NonNull
    public final RecyclerView recyclerComments;

    @NonNull
    public final RecyclerView recyclerReply;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ActionToolbar toolbarComment;

    @NonNull
    public final ActionToolbar toolbarReply;

    @NonNull
    public final CommentView viewParentComment;

    public LinearRowBinding layoutEmpty;


    /**
     * Stores each view and fills every second-name field from the same argument; no lookup happens
     * here.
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
        // These assignments point the extra fields at the argument views, so the eighteen view
        // fields share eight distinct objects.
        this.alphaToast = toastView;
        this.composeViewOption = composeView;
        this.inputCommentView = commentInput;
        this.inputReplyView = commentInput;
        this.recyclerComments = recyclerView;
        this.recyclerReply = recyclerView;
        this.swipeRefresh = refreshLayout;
        this.toolbarComment = toolbar;
        this.toolbarReply = toolbar;
        this.viewParentComment = commentView;
    }

    /** With the views only some callers read, which bind() looks up as well. */
    public CommentScreenBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AlphaToast toastView,
            @NonNull ComposeView composeView,
            @NonNull CommentInputView commentInput,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull ActionToolbar toolbar,
            @NonNull CommentView commentView,
            @NonNull LinearRowBinding layoutEmpty) {
        // Delegating first means every second-name field is set before layoutEmpty is added.
        this(rootView, toastView, composeView, commentInput, recyclerView, refreshLayout, toolbar,
                commentView);
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the new root itself, which bind needs; parent,
        // if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.comment_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException if the inflated tree lacks any required id.
        return bind(root);
    }

    @NonNull
    public static CommentScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order, and each one sets id first so the
            // error path can name it.
            id = R.id.alpha_toast;
            AlphaToast toastView = ViewBindings.findChildViewById(rootView, id);
            if (toastView == null) {
                break missingId;
            }

            id = R.id.compose_view_option;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.input_comment_view;
            CommentInputView commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.recycler_comments;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_comment;
            ActionToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_parent_comment;
            CommentView commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) {
                break missingId;
            }

            // layout_empty is searched as a plain View because it is wrapped in a binding below
            // rather than stored directly.
            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // The empty-state view is wrapped in its own binding, which becomes layoutEmpty.
            LinearRowBinding binding_layoutEmpty = LinearRowBinding.bind(layoutEmpty);
            // Uses the nine-argument constructor so that layoutEmpty is set; the eight-argument
            // one would leave it null.
            return new CommentScreenBinding((CoordinatorLayout) rootView, toastView, composeView,
                    commentInput, recyclerView, refreshLayout, toolbar, commentView,
                    binding_layoutEmpty);
        }
        // For example, with every view present except R.id.view_parent_comment, id holds that id
        // here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
