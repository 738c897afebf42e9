/*
 * Base screen for paged comment lists that leaves the views, the adapter and the view model to
 * subclasses and handles the lifecycle and event wiring itself. onCreateView inflates the binding,
 * onViewCreated reads the arguments and then configures the toolbar, list, swipe refresh and
 * input, and onActivityCreated runs observeUi afterwards. observeUi subscribes to the view model's
 * LiveData and flows and turns each event into a dialog, a toast, a list refresh, a navigation or
 * an analytics call. navigationArgs is built up by several of these events and handed to Navigator
 * whenever the user leaves through the back button or the toolbar.
 */
package com.evnetra.welnezo.ui.comment.common

import analytics.AnalyticsLogger
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import base.Cleanable
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.AlphaToast
import com.evnetra.app.core.views.common.CommonAlertDialog
import com.evnetra.app.core.views.common.CommonInputView
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CommentMagnifyFrom
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.comment.AttachedImageDialog
import com.evnetra.welnezo.ui.comment.CommentEventLogger
import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.welnezo.ui.details.DetailsEventSender
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastMessage
import com.evnetra.welnezo.utils.showToastResource
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * V is the view binding, T the comment entity the pager loads, and H the view holder the adapter
 * binds. E ties H to its event type.
 */
abstract class CommonCommentsFragment<V : ViewBinding, T : CommonCommentEntity, E : CommonCommentViewHolder.CommentEvents, H : CommonCommentViewHolder<T, E>> :
    BaseFragment() {

    /**
     * inflateBinding must assign this, because onCreateView dereferences it with !!. clearBindings
     * sets it back to null, and onDestroyView skips its cleanup when it is already null.
     */
    var binding: V? = null

    /**
     * When this is null, the deletion analytics, the magnify logging and the opt-in logging in
     * observeUi are all skipped.
     */
    var commentCallbacks: CommentEventLogger? = null

    /**
     * Scoped to the activity, so the user state and push-category changes are shared with other
     * screens.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Each updated comment or push opt-in event appends a pair here, and pairs with the same key
     * are appended again rather than replaced. Both back routes pass the whole list to Navigator.
     */
    val navigationArgs = ArrayList<Pair<String, Any?>>()

    /**
     * Enabled from creation, so the system back press goes through the same Navigator call as the
     * toolbar back button.
     */
    val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Navigator.navigateWithArgs(findNavController(), navigationArgs)
            }
        }

    final override fun clearBindings() {
        binding = null
    }

    /**
     * The view model doubles as the Cleanable the base fragment asks for.
     */
    override fun getCleanable(): Cleanable = getViewModel()

    final override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    /**
     * observeUi is called here, after onViewCreated has run, so viewLifecycleOwner and the views
     * the subclass returns are available.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeUi()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // inflateBinding returns nothing, so the root view can only come from the binding it
        // stored.
        inflateBinding(inflater, container)
        return binding!!.root
    }

    final override fun onDestroyView() {
        // The cleanup reaches the views through the subclass getters, so it is skipped once the
        // binding has been cleared.
        if (binding != null) {
            // Detaching the layout manager and the adapter drops the references from the view that
            // is being destroyed.
            getRecyclerView().layoutManager = null
            getRecyclerView().adapter = null
            val inputView: CommonInputView = getCommentInputView()
            // stop listening to layout changes of the input view
            inputView.keyboardObserver?.let {
                // The listener is removed from the root's tree observer first, because clearing
                // the field alone would leave it registered.
                it.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it.globalLayoutListener)
            }
            inputView.keyboardObserver = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are handled before setupUi, so any state the subclass takes from them is in
        // place when the views are configured.
        arguments?.let { handleArguments(it) }
        setupUi()
    }

    abstract fun getPlayType(): PlayType

    abstract fun handleArguments(arguments: Bundle)

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    )

    abstract fun getRecyclerView(): RecyclerView

    /**
     * This is called in many places. submitData, refresh and the load-state collection only reach
     * the visible list if each call returns the adapter that RecyclerView.setup attached.
     */
    abstract fun getCommentAdapter(): PagingDataAdapter<T, H>

    abstract fun getToolbar(): ActionToolbar

    abstract fun getAlphaToast(): AlphaToast

    abstract fun getCommentInputView(): CommentInputView

    /**
     * Called every time the view model's loading flag turns true.
     */
    abstract fun resetState()

    abstract fun getContainerView(): ViewGroup?

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

    abstract fun getViewModel(): CommonCommentsViewModel<T>

    abstract fun getComposeView(): ComposeView?

    abstract fun getPermissionManager(): PermissionManager

    /**
     * A subclass that overrides this must call super, or none of the observers below are
     * registered.
     */
    open fun observeUi() {
        val viewModel = getViewModel()

        // On each user emission, the current user id is passed to onItemLiked and the anonymous
        // flag is stored. An anonymous input gets a callback that opens the login alert.
        mainViewModel.user.observe(viewLifecycleOwner) {
            getViewModel().onItemLiked(it.userId)
            getViewModel().loginStateLive.value = it.isAnonymous

            getCommentInputView().setIsAnonymousInput(it.isAnonymous) {
                showGotoLogInAlert(getString(R.string.comment_screen_title_require_login))
            }
        }

        // collectLatest runs only while the view is STARTED and acts on the newest flag. The input
        // controls are hidden while loading.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().loadingFlagLive.asFlow().collectLatest { isLoading ->
                    getCommentInputView().setControlsVisible(isLoading.not())
                    if (isLoading) {
                        resetState()
                    }
                }
            }
        }

        // Collected from CREATED, so load states keep being tracked while the view is stopped.
        // Each emission also copies the adapter's current items into viewModel.entities.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                getCommentAdapter().loadStateFlow.collectLatest { loadStates ->
                    val isRefreshingOrAppending =
                        loadStates.refresh is LoadState.Loading || loadStates.append is LoadState.Loading

                    viewModel.refreshComment(isRefreshingOrAppending)
                    viewModel.entities = getCommentAdapter().snapshot().items
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a submitData that is still running when newer PagingData
                // arrives. Null values are ignored.
                viewModel.pagingData.collectLatest { data ->
                    if (data != null) {
                        getCommentAdapter().submitData(data)
                    }
                }
            }
        }

        // A count of 12 shows as the subtitle "12".
        viewModel.commentCount.observe(viewLifecycleOwner) { commentCount ->
            getToolbar().setCenterSubtitle(commentCount.toString())
        }

        // GONE removes the input from the layout entirely, so the list can use the space.
        viewModel.isCommentWritable.observe(viewLifecycleOwner) { visibility ->
            getCommentInputView().setVisibility(if (visibility) View.VISIBLE else View.GONE)
        }

        // true refreshes the main activity and false clears its state.
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { needRefresh ->
            if (needRefresh) {
                refreshMainActivity()
            } else {
                clearMainActivityState()
            }
        })

        viewModel.refreshEventLive.observe(
            viewLifecycleOwner,
            EventObserver {
                // The list is reloaded and the typed text is discarded together.
                getCommentAdapter().refresh()
                getCommentInputView().clearInput()
            },
        )

        // The paging source applies the stored like or report to the shown items on this reload.
        viewModel.entityUpdateTriggerLive.observe(viewLifecycleOwner, EventObserver {
            getCommentAdapter().refresh()
        })

        // This rebinds every row without reloading, unlike the refresh triggered by
        // entityUpdateTriggerLive.
        viewModel.updateTriggerLive.observe(viewLifecycleOwner, EventObserver {
            getCommentAdapter().notifyDataSetChanged()
        })

        // The pair's values are cast, so a payload of any other type throws ClassCastException.
        viewModel.selectionUpdateLive.observe(viewLifecycleOwner, EventObserver { (comment, isLoginCheckMode) ->
            val commentItem = comment as CommonCommentEntity
            val loginMode = isLoginCheckMode as Boolean

            CommentOptionsBottomSheet().apply {
                // When the user is not in login-check mode, the sheet offers only the block
                // option. Each option calls back into the view model with this comment.
                this.options =
                    CommentOptionsBottomSheet.OptionsInfo.CommentInfo(
                        mine = commentItem.mine,
                        ccId = commentItem.ccId,
                        comment = commentItem.content,
                        isHidden = commentItem.isHidden,
                        showOnlyBlock = !loginMode,
                        onReportToAdmin = { getViewModel().reportComment(commentItem) },
                        onBlockUser = { getViewModel().hideCommentButtonClick(commentItem) },
                        onDelete = { getViewModel().deleteCommentEvent(commentItem) },
                        onModify = { getViewModel().editComment(commentItem) },
                    )
            }.show(childFragmentManager, "CommentBottomDialog")
        })

        // Puts the chosen comment into the input view for editing.
        viewModel.commentUpdated.observe(viewLifecycleOwner, EventObserver { comment ->
            getCommentInputView().startEditing(comment as CommonCommentEntity)
        })

        viewModel.deleteEventLive.observe(viewLifecycleOwner, EventObserver { comment ->
            CommonAlertDialog().apply {
                this.bodyText = this@CommonCommentsFragment.getString(R.string.comment_popup_title_confirm_deletion)
                this.positiveText = this@CommonCommentsFragment.getString(R.string.common_screen_title_confirm)
                // Deletion is tied to the dismiss listener. The cancel listener does nothing, so
                // closing through the negative button deletes nothing from here.
                this.onDismissListener =
                    {
                        getViewModel().deleteComment(comment)
                    }
                this.isPrimaryStyle = false
                this.negativeText = this@CommonCommentsFragment.getString(R.string.title_close)
                this.onCancelListener =
                    {
                    }
            }.show(childFragmentManager, "CommonAlertDialog")
        })

        viewModel.blockUser.observe(viewLifecycleOwner, EventObserver { comment ->
            val commentInfo = comment as CommonCommentEntity

            // If the author id is null, no dialog is shown. A missing author name is shown as an
            // empty string.
            commentInfo.authorId?.toInt()?.let { id ->
                UserBlockPopupDialog().apply {
                    this.author =
                        UserBlockPopupDialog.Data(
                            authorId = id,
                            authorName = commentInfo.author?.name ?: "",
                        )
                    // The popup is dismissed before the block request is sent.
                    this.onConfirm = { userId ->
                        dismiss(); getViewModel().blockAuthor(userId)
                    }
                }.show(childFragmentManager, "BlockPopupDialog")
            }
        })

        viewModel.reportEventLive.observe(viewLifecycleOwner, EventObserver { comment ->
            ReportDialog().apply {
                // After a report, the toast is shown and, when a ccId comes back, that comment is
                // selected through the view model.
                this.reportTarget =
                    ReportDialog.ReportTarget.Comment(
                        ccId = (comment as CommonCommentEntity).ccId,
                        onReported = { _, _, ccId ->
                            getViewModel().showSuspiciousCommentToast()
                            ccId?.let { getViewModel().onItemSelected(it) }
                        },
                        playType = getPlayType(),
                    )
            }.show(childFragmentManager, "CommentReportDialog")
        })

        // The message object resolves its text against the current context.
        viewModel.likeLimitToastLive.observe(viewLifecycleOwner, EventObserver { message ->
            showToastMessage(message.getText(requireContext()))
        })

        viewModel.filterToastLive.observe(
            viewLifecycleOwner,
            EventObserver { toastMessage ->
                getAlphaToast().apply { setMessage(toastMessage.getText(requireContext())) }.showNext()
            },
        )

        viewModel.filterToastLive.observe(
            viewLifecycleOwner,
            EventObserver {
            },
        )

        // This only runs when commentCallbacks is set, which also supplies the reply flag and the
        // story name.
        viewModel.commentActionEventLive.observe(
            viewLifecycleOwner,
            EventObserver { analyticsEvent ->
                commentCallbacks?.let {
                    val chapterIndex: Int = analyticsEvent.chapterIndex
                    val type: CommentType = analyticsEvent.type
                    val spoiler: Boolean = analyticsEvent.spoiler
                    val commentId: Int = analyticsEvent.id
                    val likeCount: Int = analyticsEvent.likeCount
                    val isReply: Boolean = it.isReply
                    val storyName: String? = it.storyName

                    // Replies log delete_comment_reply without a reply count. Top-level comments
                    // log delete_comment with reply_count.
                    if (isReply) {
                        // USERINPUTCHOICE maps to "image" and STATISTICS to "stats". Every other
                        // type maps to "text".
                        val category =
                            when (type) {
                                CommentType.USERINPUTCHOICE -> "image"
                                CommentType.STATISTICS -> "stats"
                                else -> "text"
                            }
                        AnalyticsLogger.logEvent(
                            "delete_comment_reply",
                            "story" to storyName,
                            "chapter" to chapterIndex,
                            "spoiler" to spoiler.toString(),
                            "comment_id" to commentId.toString(),
                            "category" to category,
                            "like_count" to likeCount.toString(),
                        )
                    } else {
                        val category =
                            when (type) {
                                CommentType.USERINPUTCHOICE -> "image"
                                CommentType.STATISTICS -> "stats"
                                else -> "text"
                            }
                        val replyCount = analyticsEvent.replyCount
                        AnalyticsLogger.logEvent(
                            "delete_comment",
                            "story" to storyName,
                            "chapter" to chapterIndex,
                            "spoiler" to spoiler.toString(),
                            "comment_id" to commentId.toString(),
                            "category" to category,
                            "reply_count" to replyCount.toString(),
                            "like_count" to likeCount.toString(),
                        )
                    }
                }
            },
        )

        viewModel.dismissEventLive.observe(
            viewLifecycleOwner,
            EventObserver {
                getCommentInputView().clearInput()
            },
        )

        viewModel.loginToastLive.observe(viewLifecycleOwner, EventObserver { message ->
            showGotoLogInAlert(message.getText(requireContext()))
        })

        // Each update appends another pair, so after two edits the back navigation carries two
        // entries with this key.
        viewModel.updatedCommentEventLive.observe(
            viewLifecycleOwner,
            EventObserver { commentEvent ->
                navigationArgs.add("arg_refresh_choice_comment" to commentEvent.commentEntity)
            },
        )

        // The event's first and second values are cast to a comment and a source screen. Any other
        // types throw ClassCastException.
        viewModel.magnifyEventLive.observe(viewLifecycleOwner, EventObserver { event ->
            val comment = event.first as CommonCommentEntity.CommentEntity
            val screen = event.second as CommentMagnifyFrom
            val isChatRoom = screen == CommentMagnifyFrom.CHATROOM

            AttachedImageDialog().apply {
                this.imageUri = comment.imageUrl?.let { Uri.parse(it) }
                this.selectedIndex = comment.choiceId
                // Jumping to a choice from the image is only offered when the source is CHATROOM.
                if (isChatRoom) {
                    this.onGotoChoiceListener = { index ->
                        getViewModel().gotoChoiceClick(comment, index)
                    }
                }
            }.show(childFragmentManager, "AttachedImageDialog")

            // Logged only when the comment has a choiceId and commentCallbacks is set.
            comment.choiceId?.let { choiceId ->
                commentCallbacks?.logMagnifyEvent(
                    comment.chapter.chapterIndex,
                    comment.ccId,
                    choiceId,
                    comment.isSpoiler,
                    comment.type,
                    isChatRoom,
                    screen,
                )
            }
        })

        viewModel.showPushOptInEventLive.observe(
            viewLifecycleOwner,
            EventObserver {
                showPushOptInBottomSheet()
                // The event is logged only when requestInfo carries a choiceId and
                // commentCallbacks is non-null. The callbacks themselves are not used beyond that
                // check.
                getViewModel().requestInfo?.choiceId?.let { storyId ->
                    commentCallbacks?.let {
                        AnalyticsLogger.logEvent(
                            "view_opt_in_bottomsheet",
                            "story_id" to storyId.toString(),
                            "type" to DetailsEventSender.OptInBottomSheetType.COMMENT.paramId,
                        )
                    }
                }
            },
        )

        viewModel.pushOptInEvent.observe(
            viewLifecycleOwner,
            EventObserver { (isComment, choiceId) ->
                val commentChoiceId = (choiceId as Number).toInt()
                // For a comment, the choice id is appended and the screen navigates back
                // immediately with all collected args. Otherwise a toast explains that no move is
                // possible.
                if (isComment as Boolean) {
                    navigationArgs.add("arg_goto_choice" to commentChoiceId)
                    Navigator.navigateWithArgs(findNavController(), navigationArgs)
                } else {
                    showToastResource(R.string.common_toast_title_can_not_move_cuz_not_choice)
                }
            },
        )

        viewModel.permissionEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                getPermissionManager().apply {
                    // onFinished only resets. The callback passed to requestNotificationPermission
                    // posts the push event and then resets.
                    onFinished = { getViewModel().postResetEvent() }
                    requestNotificationPermission {
                        getViewModel().postPushEvent()
                        getViewModel().postResetEvent()
                    }
                }
            },
        )

        // Enabled through the activity-scoped view model, so the change is not limited to this
        // screen.
        viewModel.pushCategoryEventLive.observe(viewLifecycleOwner, EventObserver { category ->
            mainViewModel.enablePushCategory(category = category)
        })
    }

    open fun setupUi() {
        // Uses the same navigation as backPressedCallback.
        getToolbar().setOnBackClick {
            Navigator.navigateWithArgs(findNavController(), navigationArgs)
        }
        getRecyclerView().setup()
        getSwipeRefreshLayout().setup()
        getCommentInputView().setup()
    }

    private fun RecyclerView.setup() {
        // The list shows a ConcatAdapter that wraps the comment adapter with loading header and
        // footer rows, not the comment adapter itself.
        adapter = getCommentAdapter().withLoadStateHeaderAndFooter(CommentLoadStateAdapter(), CommentLoadStateAdapter())
        // Returning false lets the touch continue to the list, so scrolling still works while any
        // open view model state is hidden.
        setOnTouchListener { _, _ ->
            getViewModel().hideEvent()
            false
        }
    }

    private fun SwipeRefreshLayout.setup() {
        // A pull reloads the adapter. Nothing here stops the refresh indicator.
        setOnRefreshListener {
            getCommentAdapter().refresh()
        }
    }

    private fun CommentInputView.setup() {
        // Input over the length limit only shows an alert and sends nothing.
        setOnCommentListener { inputValue, fixComment, isOverLength, comment ->
            if (isOverLength) {
                CommentAlertDialog().apply {
                    message =
                        this@CommonCommentsFragment.requireContext()
                            .getString(R.string.common_popup_description_over_string_length)
                    onPositiveCallback = {}
                }.show(childFragmentManager, "CommentAlertDialog")
            } else {
                // mode normal inputView
                if (comment == null) {
                    getViewModel().postComment(inputValue, fixComment)
                    return@setOnCommentListener
                }

                // mode edit inputView
                val newComment = when (comment) {
                    is CommonCommentEntity.CommentEntity ->
                        comment.copy(isSpoiler = fixComment, content = inputValue)

                    is CommonCommentEntity.ReplyEntity ->
                        comment.copy(isSpoiler = fixComment, content = inputValue)
                }
                getViewModel().updateComment(newComment)
                AnalyticsLogger.logEvent("touch_edit_comment_button")
            }
        }
    }

    /**
     * Confirming the alert navigates to the login destination.
     */
    private fun showGotoLogInAlert(message: String) {
        CommentAlertDialog().apply {
            this.message = message
            onPositiveCallback = {
                this@CommonCommentsFragment.findNavController().navigate(R.id.loginFragment)
            }
        }.show(childFragmentManager, "CommentAlertDialog")
    }

    /**
     * The action button dismisses the sheet before requesting push permission. The deny button
     * only dismisses it.
     */
    private fun showPushOptInBottomSheet() {
        ComposeBottomSheetDialogFragment().apply {
            content = {
                NotificationOptInBottomSheet(
                    onActionClick =
                        {
                            dismiss()
                            getViewModel().requestPushPermission()
                        },
                    onDenyClick = {
                        dismiss()
                    },
                )
            }
        }.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
    }
}
