/*
 * Drives a reply thread under one parent comment. The screen sets the request info and the parent,
 * and replies streams pages from the paging repository for that request. Any new value in
 * mutableReplyRequestInfo (a new order or a new user id) restarts loading. changeOrder first
 * signals eventChannel, so the list is emptied before the new pages arrive. Actions on the parent
 * update mutableParentComment in place, while actions on replies go through use cases and then
 * fire refreshEvent. Rx calls subscribe on schedulerProvider.secondaryFlow, deliver on primaryFlow
 * and are added to disposables, and coroutine work runs in viewModelScope.
 */
package com.evnetra.welnezo.ui.comment.reply

import solrizo.CommentAction
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.comment.common.CommonCommentsViewModel
import com.evnetra.welnezo.ui.comment.common.CommonCommentsViewModel.RequestInfo
import com.evnetra.welnezo.ui.comment.paging.RepliesPagingRepositoryImpl
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.EntityUpdateInfo
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.entities.OrderByField
import com.evnetra.welnezo.usecase.impl.ApiCallUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommentLikeUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommentsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommonCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DeleteReplyUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FeedStreamUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeCoverListUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ObservableUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.welnezo.ending.ErrorState.NormalError
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.mapper2.UserMapper
import org.joda.time.DateTime
import text.ResourceText
import timber.log.Timber
import app.request2.ChapterListQuery
import app.request2.CommentWriteQuery
import app.request2.ReplyIdParams
import app.request2.PreferenceStore
import usecase.GetHomeCoverListUseCase

/**
 * Specializes the shared comment view model for ReplyEntity items. The constructor parameters not
 * kept as properties here are only passed on to the base class.
 */
class RepliesViewModel(
        private val pagingRepository: RepliesPagingRepositoryImpl,
        private val writableCommentUseCase: CommentsUseCaseImpl,
        private val postCommentUseCase: FeedStreamUseCaseImpl,
        private val deleteCommentUseCase: DeleteReplyUseCaseImpl,
        schedulerProvider: FlowSource,
        updateCommentUseCase: UpdateCommentUseCaseImpl,
        likeCommentUseCase: CommentLikeUseCaseImpl,
        cancelLikeCommentUseCase: CommonCommentUseCaseImpl,
        deleteCommentUseCaseAlt: ObservableUseCaseImpl,
        reportCommentUseCase: ApiCallUseCaseImpl,
        savedStateHandle: androidx.lifecycle.SavedStateHandle,
        getHomeCoverListUseCase: GetHomeCoverListUseCaseImpl,
        configUseCase: PreferenceStore,
        userMapper: UserMapper,
        notificationManagerCompat: NotificationManagerCompat
) : CommonCommentsViewModel<CommonCommentEntity.ReplyEntity>(
        schedulerProvider,
        updateCommentUseCase,
        likeCommentUseCase,
        cancelLikeCommentUseCase,
        deleteCommentUseCaseAlt,
        reportCommentUseCase,
        savedStateHandle,
        getHomeCoverListUseCase,
        configUseCase,
        userMapper,
        notificationManagerCompat) {

    /**
     * Holds the parent comment, order and optional user id for the current load. Every new value
     * re-runs loadReplies through replies, so assign it only when a reload is wanted.
     */
    val mutableReplyRequestInfo = MutableLiveData<RequestInfo.ReplyRequestInfo>()
    val replyRequestInfo: LiveData<RequestInfo.ReplyRequestInfo> = mutableReplyRequestInfo

    /**
     * Parent comment shown above the replies. Selecting, editing or deleting the parent changes
     * this value in place instead of reloading the list.
     */
    val mutableParentComment = MutableLiveData<CommonCommentEntity.CommentEntity>()
    val parentComment: LiveData<CommonCommentEntity.CommentEntity> = mutableParentComment

    /**
     * Fired when the blocked user is the parent's author, in place of refreshing the replies.
     */
    val mutableSelfAuthorEvent = MutableLiveData<Event<Unit>>()
    val selfAuthorEvent: LiveData<Event<Unit>> = mutableSelfAuthorEvent

    /** How many replies the list last showed. */
    var selfAuthorCount = 0

    /**
     * Passed to loadReplies so the repository can hand back the parent comment. The copy always
     * clears isHighlighted, and postValue lets the listener be called off the main thread.
     */
    private val parentListener: (CommonCommentEntity.CommentEntity) -> Unit = {
        mutableParentComment.postValue(it.copy(isHighlighted = false))
    }

    // Every refresh signal first clears the list, merged with the paged replies of the current request
    @FlowPreview
    val replies: Flow<PagingData<CommonCommentEntity.ReplyEntity>> = flowOf(
            eventChannel.consumeAsFlow()
                    .map {
                        // An empty page set replaces whatever is shown, so the list stays blank
                        // until the pages for the new request arrive.
                        PagingData.empty<CommonCommentEntity.ReplyEntity>()
                    },
            replyRequestInfo.asFlow()
                    .flatMapLatest { info ->
                        pagingRepository.loadReplies(info.parent.ccId, info.userId, info.parent, info.orderBy, parentListener, countListener, ::getCurrentLoadedCount, ::getUpdateInfo)
                    }
                    .cachedIn(viewModelScope))
            .flattenMerge()

    /**
     * Returns the same replies instance on every read. Its paged part is cached in viewModelScope,
     * so a new collector gets the cached pages rather than starting loadReplies again.
     */
    override val pagingData: Flow<PagingData<CommonCommentEntity.ReplyEntity>>
        get() = replies

    /**
     * The id is compared with the parent's ccId. A match marks the parent as selected, while any
     * other id, or a missing parent, goes to reportSpam.
     */
    override fun onItemSelected(comment: Int) {
        val parent = parentComment.value
        if (parent != null && comment == parent.ccId) {
            mutableParentComment.value = parent.copy(isSelected = true)
        } else {
            reportSpam(comment)
        }
    }

    /**
     * The parent goes through the base class delete and then stays on screen with deletedAt set to
     * the current time. A reply is removed through deleteReply, after which the list is refreshed.
     */
    override fun deleteComment(comment: CommonCommentEntity) {
        val parent = parentComment.value
        if (parent != null && comment.ccId == parent.ccId) {
            // deleting the parent comment itself
            deleteComment(comment) {
                // Reads parentComment again when the callback runs, so a parent that was replaced
                // while the delete ran is the one that gets marked.
                mutableParentComment.value = parentComment.value?.copy(deletedAt = DateTime())
            }
        } else {
            // Set synchronously on the calling thread. The matching false is posted from
            // doFinally, so the indicator clears on both success and error.
            loading.value = Event(true)
            deleteCommentUseCase.deleteReply(ReplyIdParams.Param(comment.ccId))
                    .doFinally { loading.postValue(Event(false)) } // runs on the request's thread
                    .subscribeOn(schedulerProvider.secondaryFlow)
                    .observeOn(schedulerProvider.primaryFlow)
                    .subscribeBy(
                            onError = {
                                Timber.e(it)
                                FirebaseCrashlytics.getInstance().recordException(it)
                                errorState.value = Event(NormalError(null))
                            },
                            onNext = {
                                refreshEvent.value = Event(Unit)
                                val requestInfo = replyRequestInfo.value
                                if (requestInfo != null) {
                                    // Sent only when request info exists. The deleted reply's own
                                    // fields fill the action, and the story name and episode come
                                    // from the request.
                                    commentActionEvent.value = Event(
                                            CommentAction.Comment(
                                                    comment.ccId,
                                                    requestInfo.storyName,
                                                    requestInfo.episodeId,
                                                    comment.chapter.chapterIndex,
                                                    comment.isSpoiler,
                                                    0,
                                                    comment.numOfLikes,
                                                    comment.content,
                                                    CommentType.TEXT))
                                }
                            }).addTo(disposables)
        }
    }

    /**
     * Compares the user with the parent's authorId. Blocking the parent's author fires
     * selfAuthorEvent, while blocking anyone else only reloads the replies.
     */
    override fun onUserBlocked(userId: Int) {
        val parent = parentComment.value
        if (parent?.authorId != null && parent?.authorId == userId) {
            mutableSelfAuthorEvent.value = Event(Unit)
        } else {
            refreshEvent.value = Event(Unit)
        }
    }

    /**
     * The given id becomes the request's userId. For example, with userId null and id 42, userId
     * is set to 42 and the list reloads; a second call with 42 leaves the value and the list
     * untouched.
     */
    override fun onItemLiked(comment: Int) {
        val requestInfo = replyRequestInfo.value
        if (requestInfo != null) {
            val requestComment = requestInfo.userId
            if (requestComment == null || requestComment != comment) {
                mutableReplyRequestInfo.value = requestInfo.copy(userId = comment)
            }
        }
    }

    /**
     * A parent edit copies the spoiler flag, content and like count from the result into the
     * parent and fires updateDoneEvent. A reply edit only fires refreshEvent to reload the list.
     */
    override fun updateComment(comment: CommonCommentEntity) {
        val parent = parentComment.value
        if (parent != null && comment.ccId == parent.ccId) {
            updateComment(comment) {
                // update parent comment
                mutableParentComment.value = parentComment.value?.copy(isSpoiler = it.isSpoiler, content = it.content, numOfLikes = it.numOfLikes)
                updateDoneEvent.value = Event(Unit)
            }
        } else {
            updateComment(comment) {
                refreshEvent.value = Event(Unit)
            }
        }
    }

    /**
     * The clear signal goes out before the new request info, so the empty page is merged in ahead
     * of the reload that flatMapLatest starts for the new order.
     */
    fun changeOrder(orderBy: OrderBy) {
        eventChannel.trySend(Unit)
        isRefreshing = true
        // Dropped together with setting isRefreshing, the same pair postComment sets for each
        // posted item.
        pendingPosition = null
        mutableReplyRequestInfo.value = replyRequestInfo.value?.copy(orderBy = orderBy)
    }

    override val requestInfo: RequestInfo?
        get() = replyRequestInfo.value

    /**
     * Fetches the user through pushOptInUseCase with a true flag, then maps it with userMapper to
     * read its push options.
     */
    fun goToPushSettingByNotificationPermissionCondition() {
        pushOptInUseCase.invoke(GetHomeCoverListUseCase.Param(true))
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .subscribeBy(
                        onError = {
                            errorState.value = Event(NormalError(null))
                            FirebaseCrashlytics.getInstance().recordException(it)
                        },
                        onNext = {
                            val user = userMapper.toUser(it)
                            val settingAllOff = !user.push.pushDetail.commentLikePushEnabled || !user.push.pushDetail.nestedCommentPushEnabled
                            if (settingAllOff || !notificationManagerCompat.areNotificationsEnabled()) {
                                // Reached when either comment push flag is off or notifications
                                // are off at the system level. For example, likes on, nested
                                // replies off and system notifications on still navigates here.
                                navigationEvent.value = Event(NavigationEvent.ToNotificationSetting(R.id.action_navReplies_to_navSettingNotification))
                            }
                        })
                .addTo(disposables)
    }

    /**
     * Does nothing until request info exists. The reply is written under the parent's story,
     * chapter and ccId.
     */
    override fun postComment(comment: String, spoiler: Boolean) {
        val requestInfo = replyRequestInfo.value
        if (requestInfo != null) {
            viewModelScope.launch {
                postCommentUseCase.streamItems(CommentWriteQuery.Param(storyId = requestInfo.parent.story.storyId, episodeId = requestInfo.parent.chapter.chapterId, parentId = requestInfo.parent.ccId, comment = comment, spoiler = spoiler))
                        .onStart {
                            loading.value = Event(true)
                        }
                        .onEach {
                            // Set for each emitted id, before collectLatest switches the order and
                            // reloads the list.
                            isRefreshing = true
                            pendingPosition = null
                        }
                        .onCompletion {
                            // onCompletion sits before catch, so the indicator is cleared on
                            // success, on failure and on cancellation.
                            loading.value = Event(false)
                        }
                        .catch {
                            // This case shows a toast text instead of the generic error state and
                            // is not logged or recorded.
                            if (it is WelneZoException.ChapterCommentCannotPostYet) {
                                likeLimitToast.value = Event(ResourceText(R.string.comment_toast_title_prevent_spammer))
                            } else {
                                Timber.e(it)
                                FirebaseCrashlytics.getInstance().recordException(it)
                                errorState.value = Event(NormalError(null))
                            }
                        }
                        .collectLatest { ccId ->
                            changeOrder(requestInfo.orderBy.copy(field = OrderByField.CREATEDDATE))
                            // Follows the switch to created-date order, which keeps the other
                            // OrderBy fields from the request info read when posting began.
                            updateDoneEvent.value = Event(Unit)

                            // Without a loaded parent no commentEvent is sent, but the push opt-in
                            // check below still runs.
                            val chapterIndex = parentComment.value?.chapter?.chapterIndex
                            if (chapterIndex != null) {
                                // The emitted id is cast to Int, so a value of any other type
                                // throws here.
                                commentEvent.value = Event(CommentAction.Comment(ccId as Int, requestInfo.storyName, requestInfo.episodeId, chapterIndex, spoiler, content = comment, type = CommentType.TEXT))
                            }
                            procShowPushOptInBottomSheet()
                        }
            }
        }
    }

    /**
     * Reloads through the two-argument changeOrder with the current order field and
     * isLanguageFilterOn. With no request info, nothing happens.
     */
    override fun refresh() {
        val info = replyRequestInfo.value
        if (info != null) {
            changeOrder(info.orderBy.field, isLanguageFilterOn)
        }
    }

    /**
     * Writability needs both a parent without deletedAt and a true result from the use case. For
     * example, a parent with deletedAt set stays unwritable whatever the result, and on failure
     * the current value is left unchanged.
     */
    fun setWritableComment(param: ChapterListQuery.Param, parent: CommonCommentEntity.CommentEntity) {
        viewModelScope.launch {
            writableCommentUseCase.execute(param)
                    .catch {
                        errorState.value = Event(NormalError(null))
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                    .collectLatest { isCommentWritable.value = parent.deletedAt == null && it }
        }
    }
}
