/*
 * Shows the replies under one parent comment: the parent in its own view at the top, a paged reply
 * list below it, a reply input and a Compose tab for choosing the sort order. handleArguments
 * reads the NavigationEvent.ToReplies stored under "event", fills the view model's reply request
 * info and writable comment, and creates the analytics logger. observeUi then links the adapter's
 * load state and the view model's LiveData events to the parent view, like logging and navigation.
 * Every view getter dereferences binding with !!, so they may only run while the binding is
 * inflated.
 */
package com.evnetra.welnezo.ui.comment.reply

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.Cleanable
import analytics.ScreenTracker
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.AlphaToast
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.comment.CommentEventLogger
import com.evnetra.welnezo.ui.comment.CommentView
import com.evnetra.welnezo.ui.comment.common.CommentInputView
import com.evnetra.welnezo.ui.comment.common.CommonCommentsViewModel.RequestInfo
import com.evnetra.welnezo.ui.common.compose.tab.RepliesOptionTab
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.ReplyEntity
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.findNavControllerForDestination
import app.ui.binding.CommentScreenBinding
import app.request2.ChapterListQuery
import com.evnetra.welnezo.ui.comment.common.CommonCommentViewHolder
import event.Event
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RepliesFragment : RepliesHiltFragment<CommentScreenBinding, ReplyEntity, CommonCommentViewHolder.CommentEvents, ReplyViewHolder>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to this fragment and returned by getCleanable and getViewModel, so both hand out the
     * same instance.
     */
    private val repliesViewModel: RepliesViewModel by viewModels()
    private val permissionManager = PermissionManager(this)

    override fun getCleanable(): Cleanable = repliesViewModel

    override fun getViewModel(): RepliesViewModel = repliesViewModel

    override fun getPermissionManager(): PermissionManager = permissionManager

    // App binding
    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) {
        binding = CommentScreenBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Created on first use and then shared; the adapter below is built around this one listener,
     * which wraps repliesViewModel.
     */
    private val eventHandlerLazy = lazy { ReplyEventListener(repliesViewModel) }

    /**
     * Built once on the first getCommentAdapter call, so observeUi reads loadStateFlow and
     * itemCount from the same adapter instance each time.
     */
    private val adapterLazy = lazy { ReplyAdapter(eventHandlerLazy.value) }

    override fun getCommentAdapter(): ReplyAdapter = adapterLazy.value

    override fun getAlphaToast(): AlphaToast =
        binding!!.alphaToast

    override fun getComposeView(): ComposeView =
        binding!!.composeViewOption

    override fun getCommentInputView(): CommentInputView =
        binding!!.inputReplyView

    override fun getContainerView(): ViewGroup? =
        null

    override fun getRecyclerView(): RecyclerView {
        return binding!!.recyclerReply
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding!!.swipeRefresh
    }

    override fun getToolbar(): ActionToolbar {
        return binding!!.toolbarReply
    }

    override fun observeUi() {
        super.observeUi()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts whenever the view lifecycle reaches CREATED and is cancelled when
            // it drops below; collectLatest abandons work on a stale state once a newer one
            // arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                getCommentAdapter().loadStateFlow.collectLatest { state ->
                    // The reply list finished loading empty
                    if (state.source.refresh is LoadState.NotLoading && state.append.endOfPaginationReached && getCommentAdapter().itemCount < 1) {
                        // Only a deleted parent (deletedAt set) with no replies leads away through
                        // selfAuthorEvent; an empty list under a live parent stays on screen.
                        if (repliesViewModel.parentComment.value?.deletedAt != null) {
                            repliesViewModel.mutableSelfAuthorEvent.value = Event(Unit)
                        }
                    } else {
                        // Runs on every other state, including ones where loading is still in
                        // progress, so selfAuthorCount follows the adapter's current item count
                        // rather than a final total.
                        repliesViewModel.selfAuthorCount = getCommentAdapter().itemCount
                    }
                }
            }
        }

        repliesViewModel.run {
            // Each new parent value makes the view visible, binds the data again and registers
            // fresh listeners, which replace the earlier ones on the same view.
            parentComment.observe(viewLifecycleOwner) { comment ->
                with(binding!!.viewParentComment) {
                    visibility = View.VISIBLE
                    setData(comment)
                    // true means the user liked the comment and false means they withdrew the
                    // like; both calls pass null as the second argument.
                    setOnLikeClickListener { item, value ->
                        if (value) {
                            onLike(item, null)
                        } else {
                            onCancelLike(item, null)
                        }
                    }
                    // The more button and the nickname both go to updateCommentSelection; only the
                    // boolean flag tells them apart.
                    setOnMoreClickListener { comment -> updateCommentSelection(comment, false) }
                    setOnNicknameClickListener { comment -> updateCommentSelection(comment, true) }
                }
                (binding!!.viewParentComment as? CommentView)?.onCommentClick =
                    { commentEntity -> magnifyImage(commentEntity) }
            }

            // commentCallbacks is set only in handleArguments, so if no "event" argument was
            // given, write events are not logged.
            commentEventLive.observe(viewLifecycleOwner, EventObserver { writeCommentEvent ->
                commentCallbacks?.run {
                    logWriteEvent(
                        writeCommentEvent.chapterId,
                        writeCommentEvent.chapterIndex,
                        writeCommentEvent.spoiler,
                        writeCommentEvent.id,
                        writeCommentEvent.type
                    )
                }
            })

            // The pair's first value is the new liked state and its second is the comment
            // affected.
            likeStateEventLive.observe(viewLifecycleOwner, EventObserver { likePair ->
                val comment = likePair.second
                val value = likePair.first
                val parent = parentComment.value
                // Only a like on the parent itself updates the parent locally: with 5 likes and
                // value true the copy holds 6 and likedByMe true, and with value false it holds 4.
                if (parent != null && comment.ccId == parent.ccId) {
                    val updatedParent = parent.copy(
                        numOfLikes = parent.numOfLikes + if (value) 1 else -1,
                        likedByMe = value
                    )
                    mutableParentComment.value = updatedParent
                    // The request info is rebuilt around updatedParent so that readers of
                    // replyRequestInfo, such as the order tab, see the new parent.
                    replyRequestInfo.value?.let { info ->
                        mutableReplyRequestInfo.value = RequestInfo.ReplyRequestInfo(
                            userId = info.userId,
                            storyId = info.storyId,
                            storyName = info.storyName,
                            episodeId = info.episodeId,
                            episodeIndex = info.episodeIndex,
                            choiceId = info.choiceId,
                            fromChatTop = info.fromChatTop,
                            choiceIds = info.choiceIds,
                            parent = updatedParent,
                        )
                    }
                }
                // The last logLikeEvent argument is false for a ReplyEntity and true for any other
                // comment; numOfLikes comes from the event's comment, not from the adjusted
                // parent.
                if (comment is ReplyEntity) {
                    commentCallbacks?.run {
                        logLikeEvent(
                            comment.chapter.chapterIndex,
                            value,
                            comment.ccId,
                            comment.numOfLikes,
                            comment.type,
                            false
                        )
                    }
                } else {
                    commentCallbacks?.run {
                        logLikeEvent(
                            comment.chapter.chapterIndex,
                            value,
                            comment.ccId,
                            comment.numOfLikes,
                            comment.type,
                            true
                        )
                    }
                }
            })

            updateDoneEventLive.observe(viewLifecycleOwner, EventObserver {
                // Assigning the parent again makes the parentComment observer above run and bind
                // the view again.
                mutableParentComment.value = parentComment.value?.copy()
            })

            // The NavController is looked up for the navReplies destination rather than taken from
            // this fragment directly.
            navigationEventLive.observe(
                viewLifecycleOwner,
                EventObserver { event ->
                    Navigator.navigateTo(findNavControllerForDestination(R.id.navReplies), event)
                }
            )

            selfAuthorEvent.observe(viewLifecycleOwner, EventObserver {
                Navigator.navigateWithArgs(findNavController(), null)
            })
        }
    }

    override fun handleArguments(savedInstanceState: Bundle) {
        // From API 33 (TIRAMISU) the class-typed getParcelable overload is used, and older
        // versions fall back to the generic one. When the argument is missing, the method returns
        // before the view model and commentCallbacks are set up.
        val event = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("event", NavigationEvent.ToReplies::class.java)
            } else {
                it.getParcelable<NavigationEvent.ToReplies>("event")
            }
        } ?: return
        repliesViewModel.run {
            mutableReplyRequestInfo.value = RequestInfo.ReplyRequestInfo(
                userId = mainViewModel.user.value?.userId,
                storyId = event.storyId,
                storyName = event.storyName,
                episodeId = event.episodeId,
                episodeIndex = event.episodeIndex,
                choiceId = event.choiceId,
                fromChatTop = event.fromChatTop,
                choiceIds = event.choiceIds,
                parent = event.parent,
            )
            // parentId is the parent's ccId, so the query is aimed at replies to that comment.
            val param = ChapterListQuery.Param(
                storyId = event.storyId,
                chapterId = event.episodeId,
                chapterIndex = event.episodeIndex,
                parentId = event.parent.ccId,
                isLanguageFilterOn = isLanguageFilterOn
            )
            setWritableComment(param, event.parent)
        }
        commentCallbacks = CommentEventLogger(event.storyId, event.storyName, event.playType, true)
    }

    override fun resetState() {
        // Navigates to login through the action defined on navReplies.
        Navigator.navigateTo(
            findNavController(),
            NavigationEvent.ToLogin(R.id.action_navReplies_to_navLogin, false)
        )
    }

    override fun getPlayType(): PlayType
        {
            // Parses the same "event" argument again on each call and returns PlayType.All when it
            // or its playType is absent.
            return arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("event", NavigationEvent.ToReplies::class.java)
                } else {
                    it.getParcelable<NavigationEvent.ToReplies>("event")
                }
            }?.playType ?: PlayType.All
        }

    override fun setupUi() {
        super.setupUi()
        binding!!.composeViewOption.setContent {
            // observeAsState recomposes the tab on every change to replyRequestInfo, and nothing
            // is drawn until the value is non-null. A tap keeps the current orderBy, replaces only
            // its field and passes the result to changeOrder.
            val requestInfo = repliesViewModel.replyRequestInfo.observeAsState().value
            requestInfo?.let { info ->
                RepliesOptionTab(
                    currentOrder = info.orderBy.field,
                    onClickOrder = { field ->
                        repliesViewModel.changeOrder(info.orderBy.copy(field = field))
                    }
                )
            }
        }
    }
}
