/*
 * Drives a comment list for one story chapter. The current request (user, story, chapter, choice,
 * ordering and language filter) is held in LiveData, and each new value becomes a fresh paged
 * comment stream. That stream is merged with empty pages, which are emitted whenever a unit is
 * sent on eventChannel. setCommentRequestData must run first: until its use case emits, changing
 * the ordering, toggling the filter, posting, refreshing and opening replies all return without
 * doing anything. Posting, deleting, editing and target lookups go through use cases, report
 * through the inherited loading, errorState and event LiveData, and reset isRefreshing and
 * pendingPosition before a reload.
 */
package com.evnetra.welnezo.ui.comment

import solrizo.CommentAction
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.comment.common.CommonCommentsViewModel
import com.evnetra.welnezo.ui.comment.common.CommonCommentsViewModel.RequestInfo
import com.evnetra.welnezo.ui.comment.paging.CommentsPagingRepository
import com.evnetra.welnezo.ui.comment.paging.CommentsPagingRepositoryImpl
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.entities.OrderByField
import com.evnetra.welnezo.usecase.impl.CommonCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommentsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ObservableUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeCoverListUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommentLikeUseCaseImpl
import com.evnetra.welnezo.usecase.impl.PostCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ApiCallUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateCommentUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.request2.CommentIdParams
import domain.CommentsUseCase
import app.request2.PreferenceStore
import usecase.GetHomeCoverListUseCase
import app.request2.CommentParams
import app.welnezo.ending.ErrorState
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.mapper2.UserMapper
import text.ResourceText
import timber.log.Timber

/**
 * Receives concrete use-case implementations and hands the shared ones to CommonCommentsViewModel.
 * Only the paging repository and the three comment-specific use cases are kept as fields here.
 */
class CommentsViewModel(
    pagingRepository: CommentsPagingRepositoryImpl,
    commentsUseCase: CommentsUseCaseImpl,
    commentPostUseCase: PostCommentUseCaseImpl,
    goToTargetCommentUseCase: GetCommentUseCaseImpl,
    schedulerProvider: FlowSource,
    updateCommentUseCase: UpdateCommentUseCaseImpl,
    likeCommentUseCase: CommentLikeUseCaseImpl,
    cancelLikeCommentUseCase: CommonCommentUseCaseImpl,
    deleteCommentUseCase: ObservableUseCaseImpl,
    reportCommentUseCase: ApiCallUseCaseImpl,
    statusProvider: SavedStateHandle,
    pushOptInUseCase: GetHomeCoverListUseCaseImpl,
    configUseCase: PreferenceStore,
    userMapper: UserMapper,
    notificationManagerCompat: NotificationManagerCompat,
) : CommonCommentsViewModel<CommonCommentEntity.CommentEntity>(
    schedulerProvider = schedulerProvider,
    updateCommentUseCase = updateCommentUseCase,
    likeCommentUseCase = likeCommentUseCase,
    cancelLikeCommentUseCase = cancelLikeCommentUseCase,
    deleteCommentUseCase = deleteCommentUseCase,
    reportCommentUseCase = reportCommentUseCase,
    savedStateHandle = statusProvider,
    pushOptInUseCase = pushOptInUseCase,
    configUseCase = configUseCase,
    userMapper = userMapper,
    notificationManagerCompat = notificationManagerCompat,
) {

    /**
     * Held as the CommentsPagingRepository interface, so only that interface's loadComments is
     * reachable from this class.
     */
    private val pagingRepository: CommentsPagingRepository = pagingRepository
    private val commentsUseCase: CommentsUseCase = commentsUseCase
    private val commentPostUseCase = commentPostUseCase
    private val goToTargetCommentUseCase = goToTargetCommentUseCase

    /**
     * Every change to the request goes through this holder, and the comments flow starts a new
     * paging load for each value it receives. The public property below is the same object, so a
     * setValue from outside also triggers a reload.
     */
    private val commentRequestInfoLiveData = MutableLiveData<RequestInfo.CommentRequestInfo>()
    val commentRequestInfoData: MutableLiveData<RequestInfo.CommentRequestInfo> =
        commentRequestInfoLiveData

    /**
     * Holds the image and type for the comment being written. It is replaced in
     * setCommentRequestData, has its image cleared after a successful post, and is set to null in
     * onDestroyView.
     */
    private val writeCommentInfoLiveData = MutableLiveData<WriteCommentInfo>()
    val writeCommentInfoData: MutableLiveData<WriteCommentInfo> = writeCommentInfoLiveData

    /**
     * Falls back to TEXT while no writing info is set, for example after onDestroyView has cleared
     * it.
     */
    private val writeType: CommentType
        get() = writeCommentInfoData.value?.type ?: CommentType.TEXT

    private val showWritingImageLiveData = MutableLiveData<Event<CommentAction.ShowWritingImage>>()
    val showWritingImageData = showWritingImageLiveData

    private val chapterIdLiveData = MutableLiveData<Event<Pair<Int, Uri?>>>()
    val chapterIdData = chapterIdLiveData

    /**
     * The Triple carries the writing Uri, the comment type and the immediatelyFocus flag, in that
     * order. It is set only when choiceId, type and writingUri are all non-null.
     */
    private val writingTripleLiveData = MutableLiveData<Event<Triple<Uri?, CommentType, Boolean>>>()
    val writingTripleData = writingTripleLiveData

    // An empty page is emitted whenever a refresh is requested, merged with the pages of the current request
    val comments: Flow<PagingData<CommonCommentEntity.CommentEntity>> = flowOf(
        eventChannel.receiveAsFlow().map { PagingData.empty<CommonCommentEntity.CommentEntity>() },
        commentRequestInfoData.asFlow().flatMapLatest { r ->
            this.pagingRepository.loadComments(
                userId = r.userId,
                storyId = r.storyId,
                chapterId = r.episodeId,
                chapterIndex = r.episodeIndex,
                choiceId = r.choiceId,
                orderBy = r.orderBy,
                isCommentWritable = r.canWriteNestedComment,
                isGuest = r.isLanguageFilterOn,
                countListener = countListener,
                pendingPositionProvider = ::getCurrentLoadedCount,
                entityUpdateProvider = ::getUpdateInfo,
            )
        }.cachedIn(viewModelScope)
    ).flattenMerge()

    /**
     * Read by the base class. Stays null until the first emission of the availability check in
     * setCommentRequestData.
     */
    override val requestInfo: RequestInfo?
        get() = commentRequestInfoData.value

    override val pagingData: Flow<PagingData<CommonCommentEntity.CommentEntity>>
        get() = comments

    /**
     * Selecting an item reports the comment with that id as spam through the inherited reportSpam.
     */
    override fun onItemSelected(replyId: Int) {
        reportSpam(replyId)
    }

    /**
     * Returns silently when no request is set. The story id and name come from the comment itself,
     * while the episode, choice and chat-top data come from the current request.
     */
    fun goToReplies(comment: CommonCommentEntity.CommentEntity, playType: PlayType) {
        val requestInfo = commentRequestInfoData.value ?: return
        navigationEvent.setValue(
            Event(
                NavigationEvent.ToReplies(
                    R.id.action_navComments_to_navReplies,
                    comment,
                    comment.story.storyId,
                    comment.story.name,
                    requestInfo.episodeId,
                    requestInfo.episodeIndex,
                    requestInfo.choiceId,
                    requestInfo.fromChatTop,
                    requestInfo.choiceIds,
                    playType,
                )
            )
        )
    }

    fun updateOrderBy(orderBy: OrderBy) {
        // The refresh signal goes out before the new request so the list first shows an empty
        // page, then the pages of the new ordering.
        // If no request has been set yet, nothing is changed.
        val curRequest = commentRequestInfoData.value ?: return
        eventChannel.trySend(Unit)
        // Marks the next load as a refresh and drops any remembered position, so the reordered
        // list is not restored to the old one.
        isRefreshing = true
        pendingPosition = null
        // copy keeps every other field of the request. Because the comments flow uses
        // flatMapLatest, the paging flow for the old ordering is cancelled when this value
        // arrives.
        commentRequestInfoLiveData.setValue(
            curRequest.copy(
                orderBy = orderBy
            )
        )
    }

    /** Flips the language filter: the list empties and reloads with the new flag. */
    fun toggleLanguageFilter() {
        val curRequest = commentRequestInfoData.value ?: return
        eventChannel.trySend(Unit)
        isRefreshing = true
        pendingPosition = null
        // Receives the ordering field name and the new filter value before the request is
        // replaced. With the filter on, it is called with false.
        onFilterChanged(curRequest.orderBy.field.name, !curRequest.isLanguageFilterOn)
        commentRequestInfoLiveData.setValue(curRequest.copy(isLanguageFilterOn = !curRequest.isLanguageFilterOn))
    }

    fun setCommentRequestData(
        userId: Int?,
        storyId: Int,
        storyName: String,
        chapterId: Int?,
        chapterIndex: Int?,
        choiceId: Int?,
        fromChatTop: Boolean,
        choiceIds: List<Int>,
        type: CommentType?,
        writingUri: Uri?,
        immediatelyFocus: Boolean,
        targetCommentId: Int?,
        playType: PlayType,
    ) {
        // Each value emitted by the availability check rebuilds the whole request, which resets
        // the ordering to OrderBy() and starts a fresh paging load. The check uses the current
        // isLanguageFilterOn value, not a parameter.
        viewModelScope.launch {
            commentsUseCase(CommentsUseCase.Params(storyId, chapterId, chapterIndex, null, isLanguageFilterOn))
                .catch { e ->
                    errorState.setValue(Event(ErrorState.NormalError(null)))
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                .collectLatest { isCommentAvailable ->
                    // Writing needs a chapter, and either complete writing data or an available comment
                    val hasChapter = chapterId != null && chapterId != 0
                    val hasWritingData = choiceId != null && type != null && writingUri != null
                    val commentWritable = hasChapter && (hasWritingData || isCommentAvailable)
                    isCommentWritable.setValue(commentWritable)

                    // The request is built positionally, so the argument order must match the
                    // CommentRequestInfo constructor. commentWritable is stored here and also
                    // published through isCommentWritable.
                    commentRequestInfoLiveData.setValue(
                        RequestInfo.CommentRequestInfo(
                            userId,
                            storyId,
                            storyName,
                            chapterId,
                            chapterIndex,
                            OrderBy(),
                            choiceId,
                            fromChatTop,
                            choiceIds,
                            commentWritable,
                            isLanguageFilterOn,
                        )
                    )
                    // A null type becomes TEXT, and a null writingUri leaves no image attached.
                    writeCommentInfoLiveData.setValue(WriteCommentInfo(writingUri, type ?: CommentType.TEXT))

                    if (choiceId != null && type != null && writingUri != null) {
                        writingTripleLiveData.setValue(Event(Triple(writingUri, type, immediatelyFocus)))
                    }

                    // This runs on every emission, so a use case that emits more than once
                    // triggers the target lookup and the reply navigation again.
                    if (targetCommentId != null) {
                        goToTargetComment(targetCommentId, playType)
                    }
                }
        }
    }

    /**
     * Loads a single comment by id and opens its replies. onCompletion runs on success and on
     * failure, so the loading indicator is always hidden. Because catch comes after it, errors are
     * reported and not rethrown.
     */
    private fun goToTargetComment(commentId: Int, playType: PlayType) {
        viewModelScope.launch {
            goToTargetCommentUseCase(CommentIdParams.Param(commentId))
                .onStart { loading.setValue(Event(true)) }
                .onCompletion { loading.setValue(Event(false)) }
                .catch { e ->
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    errorState.setValue(Event(ErrorState.NormalError(null)))
                }
                .collectLatest { comment ->
                    goToReplies(comment, playType)
                }
        }
    }

    /**
     * Delegates to the base overload, passing a callback. The callback requests a refresh, and for
     * top-level comments it also emits a Comment action built from the deleted comment's counts,
     * content and type.
     */
    override fun deleteComment(comment: CommonCommentEntity) {
        deleteComment(comment) {
            refreshEvent.setValue(Event(Unit))

            if (comment is CommonCommentEntity.CommentEntity) {
                // return@deleteComment leaves only the callback. When no request is set, the
                // refresh event has already fired but no action is sent.
                val requestInfo = commentRequestInfoData.value ?: return@deleteComment
                commentActionEvent.setValue(
                    Event(
                        CommentAction.Comment(
                            id = comment.ccId,
                            story = requestInfo.storyName,
                            chapterId = requestInfo.episodeId,
                            chapterIndex = comment.chapter.chapterIndex,
                            spoiler = comment.isSpoiler,
                            replyCount = comment.numOfNestedComments,
                            likeCount = comment.numOfLikes,
                            content = comment.content,
                            type = comment.type,
                        )
                    )
                )
            }
        }
    }

    /**
     * The user lookup runs on secondaryFlow and its results are observed on primaryFlow, where the
     * LiveData updates happen. The subscription is added to disposables so it is disposed along
     * with the others.
     */
    fun goToPushSettingByNotificationPermissionCondition() {
        pushOptInUseCase.invoke(GetHomeCoverListUseCase.Param(true))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = {
                    errorState.setValue(Event(ErrorState.NormalError(null)))
                    FirebaseCrashlytics.getInstance().recordException(it)
                },
                onNext = { userEntity ->
                    val user = userMapper.toUser(userEntity)
                    if (!user.push.pushDetail.commentLikePushEnabled ||
                        !user.push.pushDetail.nestedCommentPushEnabled ||
                        !notificationManagerCompat.areNotificationsEnabled()
                    ) {
                        // Navigation happens when comment-like push is off, nested-comment push is
                        // off, or system notifications are disabled. When all three are enabled,
                        // nothing happens.
                        navigationEvent.setValue(
                            Event(
                                NavigationEvent.ToNotificationSetting(
                                    from = R.id.action_navComments_to_navSettingNotification
                                )
                            )
                        )
                    }
                }
            )
            .addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the writing info, so a later view starts with the TEXT type and no attached
        // image.
        writeCommentInfoLiveData.setValue(null)
    }

    override fun postComment(comment: String, spoiler: Boolean) {
        val commentRequestInfo = commentRequestInfoData.value ?: return
        // A post needs a chapter. Without an episodeId the call returns before anything is shown.
        if (commentRequestInfo.episodeId == null) return

        // Order of operators: onStart shows loading, onEach sets the refresh flags for each
        // returned id, onCompletion hides loading on success or failure, and catch turns failures
        // into a toast or an error state.
        viewModelScope.launch {
            commentPostUseCase(
                CommentParams.Param(
                    commentRequestInfo.storyId,
                    commentRequestInfo.episodeId,
                    comment,
                    spoiler,
                    commentRequestInfo.choiceId,
                    writeCommentInfoData.value?.writingImage,
                    writeType,
                )
            )
                .onStart { loading.setValue(Event(true)) }
                .onEach {
                    // These flags are set before collectLatest runs, so the reload that
                    // updateOrderBy triggers is treated as a refresh.
                    isRefreshing = true
                    pendingPosition = null
                }
                .onCompletion { loading.setValue(Event(false)) }
                .catch { e ->
                    if (e is WelneZoException.ChapterCommentCannotPostYet) {
                        // Posting too soon only shows the anti-spam toast. It is not logged or
                        // reported as an error.
                        likeLimitToast.setValue(Event(ResourceText(R.string.comment_toast_title_prevent_spammer)))
                    } else {
                        Timber.e(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        errorState.setValue(Event(ErrorState.NormalError(null)))
                    }
                }
                .collectLatest { commentId ->
                    // Clear the attached image but keep the writing type
                    writeCommentInfoData.value?.let {
                        writeCommentInfoLiveData.setValue(it.copy(writingImage = null))
                    }

                    // Forces newest-first by field, keeping the rest of the captured OrderBy.
                    // updateOrderBy then emits the empty page and reloads with the request held at
                    // that moment.
                    updateOrderBy(commentRequestInfo.orderBy.copy(field = OrderByField.CREATEDDATE))

                    showPushOptInEvent.setValue(Event(Unit))

                    // The Comment event is sent only when the chapter index is known. writeType
                    // still holds the posted type, because only the image was cleared above.
                    val chapterIndex = commentRequestInfo.episodeIndex
                    if (chapterIndex != null) {
                        commentEvent.setValue(
                            Event(
                                CommentAction.Comment(
                                    id = commentId,
                                    story = commentRequestInfo.storyName,
                                    chapterId = commentRequestInfo.episodeId,
                                    chapterIndex = chapterIndex,
                                    spoiler = spoiler,
                                    content = comment,
                                    type = writeType,
                                )
                            )
                        )
                    }

                    // Runs after showPushOptInEvent has been set.
                    procShowPushOptInBottomSheet()
                }
        }
    }

    /**
     * Replaces the request's userId, which reloads the list for that user. The same id is ignored
     * so the list does not reload needlessly.
     */
    override fun onItemLiked(userId: Int) {
        val requestInfo = commentRequestInfoData.value ?: return
        if (requestInfo.userId == userId) return

        commentRequestInfoLiveData.setValue(
            requestInfo.copy(
                userId = userId
            )
        )
    }

    /**
     * Blocking only sends a refresh event. The request is left unchanged.
     */
    override fun onUserBlocked(userId: Int) {
        refreshEvent.setValue(Event(Unit))
    }

    override fun updateComment(comment: CommonCommentEntity) {
        // The base update runs first, and the refresh is sent from its callback.
        updateComment(comment) {
            refreshEvent.setValue(Event(Unit))
        }
    }

    /**
     * Does nothing without a request. Otherwise it passes the current ordering field and filter
     * flag to changeOrder.
     */
    override fun refresh() {
        val requestInfo = commentRequestInfoData.value ?: return

        changeOrder(requestInfo.orderBy.field, requestInfo.isLanguageFilterOn)
    }

    /**
     * The image defaults to none and the type to TEXT, matching the fallback in writeType.
     */
    data class WriteCommentInfo(
        val writingImage: Uri? = null,
        val type: CommentType = CommentType.TEXT,
    )
}
