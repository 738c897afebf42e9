/*
 * Holds the shared state and actions of a comment list screen, while subclasses supply the request
 * info, the paged data and how items are selected, liked, blocked, posted, edited and refreshed.
 * User actions either fire a LiveData event wrapped in Event2 for the screen to observe, or start
 * an RxJava request that runs on schedulerProvider.secondaryFlow, delivers on primaryFlow and is
 * kept in disposables. Like and unlike change the row first through entityUpdateInfo and
 * entityUpdateTrigger, then roll that change back if the request fails. Most request errors are
 * logged to Timber and Crashlytics and shown as a generic ErrorState.NormalError; the like-limit
 * errors show their own toast instead. Requests are cancelled by onDestroyView and onCleared.
 */
package com.evnetra.welnezo.ui.comment.common

import solrizo.CommentAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import base.Cleanable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CommentMagnifyFrom
import com.evnetra.welnezo.model.UpdatedComment
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.EntityUpdateInfo
import com.evnetra.welnezo.usecase.entities.EntityUpdateType
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.entities.OrderByField
import com.evnetra.welnezo.usecase.impl.ApiCallUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommentLikeUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommonCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeCoverListUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ObservableUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateCommentUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.request2.CommentEntityParams
import usecase.GetHomeCoverListUseCase
import app.request2.CcCommentQuery
import app.request2.IdQuery
import app.request2.UserIdParams
import com.evnetra.welnezo.usecase.CommentLikeParams
import app.request2.PreferenceStore
import event.Event2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import app.mapper2.UserMapper
import app.welnezo.ending.ErrorState
import text.ResourceText
import text.TextResource
import timber.log.Timber

/**
 * Subclasses must supply requestInfo, pagingData and the abstract handlers; the constructor only
 * stores its collaborators, and savedStateHandle is not kept as a property.
 */
abstract class CommonCommentsViewModel<T : CommonCommentEntity>(
    protected val schedulerProvider: FlowSource,
    private val updateCommentUseCase: UpdateCommentUseCaseImpl,
    private val likeCommentUseCase: CommentLikeUseCaseImpl,
    private val cancelLikeCommentUseCase: CommonCommentUseCaseImpl,
    private val deleteCommentUseCase: ObservableUseCaseImpl,
    private val reportCommentUseCase: ApiCallUseCaseImpl,
    savedStateHandle: SavedStateHandle,
    protected val pushOptInUseCase: GetHomeCoverListUseCaseImpl,
    private val configUseCase: PreferenceStore,
    protected val userMapper: UserMapper,
    protected val notificationManagerCompat: NotificationManagerCompat,
) : ViewModel(), Cleanable {

    /**
     * Describes what the list loads. choiceIds is abstract, so each subclass provides it through
     * its own constructor parameter, which is also passed up as choiceIdList. Because storyId,
     * episodeId and choiceId are open, code that reads them through RequestInfo cannot smart-cast
     * them.
     */
    sealed class RequestInfo(
        open val storyId: Int,
        open val episodeId: Int?,
        open val choiceId: Int?,
        open val fromChatTop: Boolean,
        val choiceIdList: List<Int>?,
    ) {
        abstract val choiceIds: List<Int>?

        data class ReplyRequestInfo(
            val userId: Int?,
            override val storyId: Int,
            val storyName: String,
            override val episodeId: Int?,
            val episodeIndex: Int?,
            val orderBy: OrderBy,
            override val choiceId: Int?,
            override val fromChatTop: Boolean,
            override val choiceIds: List<Int>?,
            val parent: CommonCommentEntity.CommentEntity,
        ) : RequestInfo(storyId, episodeId, choiceId, fromChatTop, choiceIds) {

            // Same as the primary constructor, with the default ordering
            constructor(
                userId: Int?,
                storyId: Int,
                storyName: String,
                episodeId: Int?,
                episodeIndex: Int?,
                choiceId: Int?,
                fromChatTop: Boolean,
                choiceIds: List<Int>?,
                parent: CommonCommentEntity.CommentEntity,
            ) : this(userId, storyId, storyName, episodeId, episodeIndex, OrderBy(), choiceId, fromChatTop, choiceIds, parent)
        }

        /**
         * Request info for a top-level comment list; unlike ReplyRequestInfo it has no parent
         * comment, and it carries the nested-writing and language-filter flags.
         */
        data class CommentRequestInfo(
            val userId: Int?,
            override val storyId: Int,
            val storyName: String,
            override val episodeId: Int?,
            val episodeIndex: Int?,
            val orderBy: OrderBy,
            override val choiceId: Int?,
            override val fromChatTop: Boolean,
            override val choiceIds: List<Int>?,
            val canWriteNestedComment: Boolean,
            val isLanguageFilterOn: Boolean,
        ) : RequestInfo(storyId, episodeId, choiceId, fromChatTop, choiceIds)
    }

    /**
     * Capacity -1 is Channel.CONFLATED, so a send never suspends and only the latest undelivered
     * item is kept; earlier unread items are dropped.
     */
    protected val eventChannel = Channel<Any>(-1)

    /**
     * Each private or protected trigger below has a public alias that refers to the same
     * MutableLiveData object, so a write through either name reaches the same observers.
     */
    private val loadingTrigger = MutableLiveData<Event2<Boolean>>()
    val loading: MutableLiveData<Event2<Boolean>> = loadingTrigger
    val errorState = MutableLiveData<Event2<ErrorState>>()
    protected val likeLimitToast = MutableLiveData<Event2<TextResource>>()
    val likeLimitToastLive: MutableLiveData<Event2<TextResource>> = likeLimitToast
    val filterToast = MutableLiveData<Event2<TextResource>>()
    val filterToastLive: MutableLiveData<Event2<TextResource>> = filterToast
    private val loadingFlag = MutableLiveData<Boolean>()
    val loadingFlagLive: MutableLiveData<Boolean> = loadingFlag

    private val entityUpdateTrigger = MutableLiveData<Event2<Unit>>()
    val entityUpdateTriggerLive: MutableLiveData<Event2<Unit>> = entityUpdateTrigger

    private val updateTrigger = MutableLiveData<Event2<Unit>>()
    val updateTriggerLive: MutableLiveData<Event2<Unit>> = updateTrigger
    private val selectionUpdate = MutableLiveData<Event2<Pair<CommonCommentEntity, Boolean>>>()
    val selectionUpdateLive: MutableLiveData<Event2<Pair<CommonCommentEntity, Boolean>>> = selectionUpdate
    private val replyEvent = MutableLiveData<Event2<CommonCommentEntity>>()
    val replyEventLive: MutableLiveData<Event2<CommonCommentEntity>> = replyEvent
    protected val deleteEvent = MutableLiveData<Event2<CommonCommentEntity>>()
    val deleteEventLive: MutableLiveData<Event2<CommonCommentEntity>> = deleteEvent
    private val reportEvent = MutableLiveData<Event2<CommonCommentEntity>>()
    val reportEventLive: MutableLiveData<Event2<CommonCommentEntity>> = reportEvent
    private val likeEvent = MutableLiveData<Event2<CommonCommentEntity>>()
    val likeEventLive: MutableLiveData<Event2<CommonCommentEntity>> = likeEvent
    private val likeStateEvent = MutableLiveData<Event2<Pair<Boolean, CommonCommentEntity>>>()
    val likeStateEventLive: MutableLiveData<Event2<Pair<Boolean, CommonCommentEntity>>> = likeStateEvent
    val commentCount = MutableLiveData<Int>()
    val commentCountLive: MutableLiveData<Int> = commentCount
    /**
     * Uses postValue, so the count can be reported from a background thread; the value reaches
     * commentCount on the main thread later.
     */
    val countListener = { count: Int -> commentCount.postValue(count) }
    /**
     * Starts as true; onLike and onCancelLike read this value to choose between showing the login
     * toast and sending a request.
     */
    private val loginState = MutableLiveData(true)
    val loginStateLive: MutableLiveData<Boolean> = loginState

    private val loginToast = MutableLiveData<Event2<TextResource>>()
    val loginToastLive: MutableLiveData<Event2<TextResource>> = loginToast

    val updateDoneEvent = MutableLiveData<Event2<Unit>>()
    val updateDoneEventLive: MutableLiveData<Event2<Unit>> = updateDoneEvent

    val updatedCommentEvent = MutableLiveData<Event2<UpdatedComment>>()
    val updatedCommentEventLive: MutableLiveData<Event2<UpdatedComment>> = updatedCommentEvent

    val commentEvent = MutableLiveData<Event2<CommentAction.Comment>>()
    val commentEventLive: MutableLiveData<Event2<CommentAction.Comment>> = commentEvent

    val commentActionEvent = MutableLiveData<Event2<CommentAction.Comment>>()
    val commentActionEventLive: MutableLiveData<Event2<CommentAction.Comment>> = commentActionEvent

    val unitEvent = MutableLiveData<Event2<Unit>>()
    val unitEventLive: MutableLiveData<Event2<Unit>> = unitEvent

    protected val navigationEvent = MutableLiveData<Event2<NavigationEvent>>()
    val navigationEventLive: MutableLiveData<Event2<NavigationEvent>> = navigationEvent

    val pushCategoryEvent = MutableLiveData<Event2<User.Push.Category>>()
    val pushCategoryEventLive: MutableLiveData<Event2<User.Push.Category>> = pushCategoryEvent

    private val filterStateEvent = MutableLiveData<Event2<Pair<Boolean, Int>>>()
    val filterStateEventLive: MutableLiveData<Event2<Pair<Boolean, Int>>> = filterStateEvent

    private val dismissEvent = MutableLiveData<Event2<Unit>>()
    val dismissEventLive: MutableLiveData<Event2<Unit>> = dismissEvent

    protected val refreshEvent = MutableLiveData<Event2<Unit>>()
    val refreshEventLive: MutableLiveData<Event2<Unit>> = refreshEvent

    protected val showPushOptInEvent = MutableLiveData<Event2<Unit>>()
    val showPushOptInEventLive: MutableLiveData<Event2<Unit>> = showPushOptInEvent

    val magnifyEvent = MutableLiveData<Event2<Pair<CommonCommentEntity.CommentEntity, CommentMagnifyFrom>>>()
    val magnifyEventLive: MutableLiveData<Event2<Pair<CommonCommentEntity.CommentEntity, CommentMagnifyFrom>>> = magnifyEvent

    /**
     * Null until changeOrder first runs, so the first call with any field counts as a change and
     * shows that field's toast.
     */
    protected var orderField: OrderByField? = null
    var isLanguageFilterOn = false
    protected var isRefreshing = false

    var pendingPosition: Int? = null

    /**
     * Written by reportSpam and updateLikeState and handed out once through getUpdateInfo.
     */
    protected var entityUpdateInfo: EntityUpdateInfo<T>? = null

    /**
     * The list that reportSpam and updateLikeState wrap into an EntityUpdateInfo; while it is
     * null, those calls do nothing.
     */
    var entities: List<T>? = null

    abstract val requestInfo: RequestInfo?

    abstract val pagingData: Flow<PagingData<T>>

    /**
     * Whether the screen may write a comment now.
     */
    val isCommentWritable = MutableLiveData<Boolean>()

    /**
     * Returns pendingPosition as it stands, so the result is null until something assigns that
     * field.
     */
    protected fun getCurrentLoadedCount(): Int? {
        return pendingPosition
    }

    /**
     * Returns a copy of the pending update and clears the field, so each update is handed out
     * once; a second call before a new update returns null.
     */
    protected fun getUpdateInfo(): EntityUpdateInfo<T>? {
        return entityUpdateInfo?.copy().also {
            entityUpdateInfo = null
        }
    }

    protected val disposables = CompositeDisposable()

    /**
     * dispose cancels every request and makes the composite dispose anything added later at once,
     * so requests started after this never run.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Shows loading and sends the delete request by ccId; for each item it emits, listener runs on
     * primaryFlow, while an error logs and shows the generic error and listener is not called.
     */
    fun deleteComment(comment: CommonCommentEntity, listener: (Unit) -> Unit) {
        loadingTrigger.setValue(Event2(true))
        val param = IdQuery.Param(comment.ccId)
        // postValue is used in doFinally because setValue must run on the main thread and this
        // callback may not.
        deleteCommentUseCase(param)
            .doFinally { loadingTrigger.postValue(Event2(false)) } // runs on the request's thread
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = e@{
                    Timber.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    errorState.setValue(Event2(ErrorState.NormalError(null)))
                    return@e
                },
                onNext = {
                    listener(it)
                },
            ).addTo(disposables)
    }

    /**
     * Removes a like. When loginStateLive holds true, no request is sent: the login toast shows,
     * preceded by updateTrigger when there is no position. Otherwise, with a position, the row is
     * shown as unliked before the request and set back to liked if it fails; without a position,
     * updateTrigger fires on failure instead. Success sends likeStateEvent with false and the
     * emitted entity.
     */
    fun onCancelLike(commentEntity: CommonCommentEntity, position: Int?) {
        if (loginStateLive.value == true) {
            if (position == null)
                updateTrigger.setValue(Event2(Unit))
            loginToast.setValue(Event2(ResourceText(R.string.comment_toast_title_login_after_like)))
        } else {
            if (position != null) {
                updateLikeState(
                    commentId = commentEntity.ccId,
                    liked = false,
                )
            }
            // The whole entity is sent to the use case, not just its id.
            val param = CommentEntityParams.Param(commentEntity)
            cancelLikeCommentUseCase(param)
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .subscribeBy(
                    onError = e@{
                        // The cancel-limit error gets its own toast and is not logged; any other
                        // error is logged and shown as the generic error.
                        if (it is WelneZoException.CannotCancelLikeChapterCommentYet) {
                            likeLimitToast.setValue(
                                Event2(ResourceText(
                                    R.string.comment_toast_title_like_limit_10,
                                ))
                            )
                        } else {
                            Timber.e(it)
                            FirebaseCrashlytics.getInstance().recordException(it)
                            errorState.setValue(Event2(ErrorState.NormalError(null)))
                        }
                        // Undoes the optimistic change made before the request, or asks for a full
                        // update when no row was changed.
                        if (position != null) {
                            updateLikeState(
                                commentId = commentEntity.ccId,
                                liked = true,
                            )
                        } else {
                            updateTrigger.setValue(Event2(Unit))
                        }
                        return@e
                    },
                    onNext = {
                        likeStateEvent.setValue(Event2(false to it))
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Mirror of onCancelLike with the states swapped: liked is set to true before the request and
     * back to false on failure, and success sends likeStateEvent with true.
     */
    fun onLike(commentEntity: CommonCommentEntity, position: Int?) {
        if (loginStateLive.value == true) {
            if (position == null)
                updateTrigger.setValue(Event2(Unit))
            loginToast.setValue(
                Event2(
                    ResourceText(
                    R.string.comment_toast_title_login_after_like
                )
                )
            )
        } else {
            if (position != null) {
                updateLikeState(
                    commentId = commentEntity.ccId,
                    liked = true,
                )
            }
            val param = CommentLikeParams.CommentLikeParam(commentEntity)
            likeCommentUseCase.invoke(param)
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .subscribeBy(
                    onError = e@{
                        // CannotLikeChapterCommentYet shows the same like-limit toast as the
                        // cancel case; other errors go to the logs and the generic error.
                        if (it is WelneZoException.CannotLikeChapterCommentYet) {
                            likeLimitToast.setValue(
                                Event2(
                                    ResourceText(
                                        R.string.comment_toast_title_like_limit_10,
                                    )
                                )
                            )
                        } else {
                            Timber.e(it)
                            FirebaseCrashlytics.getInstance().recordException(it)
                            errorState.setValue(Event2(ErrorState.NormalError(null)))
                        }
                        if (position != null) {
                            updateLikeState(
                                commentId = commentEntity.ccId,
                                liked = false,
                            )
                        } else {
                            updateTrigger.setValue(Event2(Unit))
                        }
                        return@e
                    }, onNext = {
                        likeStateEvent.setValue(Event2(true to it))
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Only emits the comment and flag; the selection itself is kept by whoever observes
     * selectionUpdateLive.
     */
    fun updateCommentSelection(commentEntity: CommonCommentEntity, selected: Boolean) {
        selectionUpdate.setValue(Event2(Pair(commentEntity, selected)))
    }

    /**
     * clear cancels the running requests but, unlike dispose, leaves the composite usable for
     * requests started after the view comes back.
     */
    override fun onDestroyView() {
        disposables.clear()
    }

    /**
     * Loads the current user and fires showPushOptInEvent when any comment-related notification is
     * off and isExpired returns true for the current time. Example: system notifications on,
     * pushEnabled true, like push true, nested push false and isExpired true gives the event; with
     * all four on, no event fires whatever isExpired returns. On error the generic error shows and
     * the throwable goes to Crashlytics only.
     */
    fun procShowPushOptInBottomSheet() {
        val param = GetHomeCoverListUseCase.Param(true)
        pushOptInUseCase.invoke(param)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = {
                    errorState.setValue(Event2(ErrorState.NormalError(null)))
                    FirebaseCrashlytics.getInstance().recordException(it)
                },
                onNext = {
                    val me = userMapper.toUser(it)
                    if ((!notificationManagerCompat.areNotificationsEnabled() || !me.push.pushEnabled ||
                                !me.push.pushDetail.commentLikePushEnabled || !me.push.pushDetail.nestedCommentPushEnabled)
                        && configUseCase.isExpired(System.currentTimeMillis())
                    ) {
                        showPushOptInEvent.setValue(Event2(Unit))
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Does nothing for comments without an image. The origin is picked in order: chat top first,
     * then any choiceId, then a positive episodeId, else STORY. Example: fromChatTop false,
     * choiceId 5 and a STATISTICS comment give STATS; choiceId null with episodeId 0 gives STORY,
     * as does a null requestInfo.
     */
    fun magnifyImage(comment: CommonCommentEntity.CommentEntity) {
        if (comment.imageUrl != null) {
            // Read once into a local so every branch checks the same value.
            val info = requestInfo
            val from = when {
                info?.fromChatTop == true ->
                    CommentMagnifyFrom.CHATROOM
                info?.choiceId != null -> {
                    if (comment.type == CommentType.STATISTICS) {
                        CommentMagnifyFrom.STATS
                    } else {
                        CommentMagnifyFrom.IMAGE
                    }
                }
                // The !! is reached only after the null check in the same condition; it is needed
                // because an open property cannot be smart-cast.
                info != null && (info.episodeId != null && info.episodeId!! > 0) ->
                    CommentMagnifyFrom.CHAPTER
                else -> {
                    CommentMagnifyFrom.STORY
                }
            }
            magnifyEvent.setValue(Event2(Pair(comment, from)))
        }
    }

    /**
     * Sends the edited content and spoiler flag under the comment's ccId. On success it hands the
     * same entity to updateParentComment and then fires updateDoneEvent, in that order; on error
     * the callback is not called.
     */
    fun updateComment(updateComment: CommonCommentEntity, updateParentComment: (CommonCommentEntity) -> Unit) {
        loadingTrigger.setValue(Event2(true))
        val param = CcCommentQuery.Param(
            updateComment.ccId,
            updateComment.content,
            updateComment.isSpoiler,
        )
        updateCommentUseCase(param)
            .doFinally { loadingTrigger.postValue(Event2(false)) } // runs on the request's thread
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = e@{
                    Timber.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    errorState.setValue(Event2(ErrorState.NormalError(null)))
                    return@e
                },
                onNext = {
                    updateParentComment(updateComment)
                    updateDoneEvent.setValue(Event2(Unit))
                }
            ).addTo(disposables)
    }

    /**
     * Stores a REPORTED_SPAM update keyed by list position with the flag false, then fires
     * entityUpdateTrigger; getUpdateInfo later hands that info out once.
     */
    fun reportSpam(position: Int) {
        val updateType = EntityUpdateType.REPORTED_SPAM
        entities?.let {
            entityUpdateInfo =
                EntityUpdateInfo(position, false, it, updateType)
            entityUpdateTrigger.setValue(Event2(Unit))
        }
    }

    /**
     * Same as reportSpam but stores a LIKE update keyed by commentId instead of a position,
     * carrying the new liked flag.
     */
    fun updateLikeState(commentId: Int, liked: Boolean) {
        entities?.let {
            entityUpdateInfo =
                EntityUpdateInfo(commentId, liked, it, EntityUpdateType.LIKE)
            entityUpdateTrigger.setValue(Event2(Unit))
        }
    }

    /**
     * When the field is unchanged, it only stores the language filter and shows the my-language
     * toast just when that filter turns from off to on. When the field changes, the toast for the
     * new field shows and orderField is stored, while isLanguageFilterOn keeps its value. Example:
     * with USERLIKES stored and the filter off, changeOrder(USERLIKES, true) shows the language
     * toast; changeOrder(CREATEDDATE, true) shows the recent toast only.
     */
    fun changeOrder(field: OrderByField, languageOnly: Boolean) {
        if (orderField == field) {
            if (languageOnly != isLanguageFilterOn && languageOnly) {
                filterToast.setValue(
                    Event2(
                        ResourceText(
                            R.string.comment_toast_filter_my_language_only
                        )
                    )
                )
            }
            isLanguageFilterOn = languageOnly
            return
        } else {
            val message =
                when (field) {
                    OrderByField.USERLIKES -> {
                        ResourceText(R.string.common_toast_title_show_best)
                    }
                    OrderByField.CREATEDDATE -> {
                        ResourceText(R.string.common_toast_title_show_recent)
                    }
                }
            filterToast.setValue(Event2(message))
            orderField = field
        }
    }

    /**
     * The pager loads the next page by itself as the list scrolls.
     */
    open fun loadNextPage() {}

    /**
     * Deletes the comment, then asks the list to refresh.
     */
    open fun onItemDeleted(data: CommonCommentEntity) {
        // The refresh runs only as the listener of a successful delete, so a failed delete shows
        // the error and no refresh.
        deleteComment(data) { refreshEvent.setValue(Event2(Unit)) }
    }

    abstract fun onItemSelected(position: Int)

    abstract fun onItemLiked(position: Int)

    abstract fun onUserBlocked(position: Int)

    /**
     * Open so subclasses can replace the default, which only emits the comment on replyEvent.
     */
    open fun onReply(data: CommonCommentEntity) {
        replyEvent.setValue(Event2(data))
    }

    /**
     * orderByField is an OrderByField name.
     */
    open fun onFilterChanged(orderByField: String, languageFilter: Boolean) {
        // valueOf throws IllegalArgumentException for a name that is not an OrderByField entry.
        changeOrder(OrderByField.valueOf(orderByField), languageFilter)
    }

    abstract fun refresh()

    abstract fun postComment(comment: String, spoiler: Boolean)

    abstract fun updateComment(comment: CommonCommentEntity)

    /** Deletes the comment the user confirmed; each list refreshes and logs in its own way. */
    abstract fun deleteComment(comment: CommonCommentEntity)

    /** The comment whose author the options sheet asks to block. */
    val blockUser = MutableLiveData<Event2<CommonCommentEntity>>()

    /** The comment to put into the input box for editing. */
    val commentUpdated = MutableLiveData<Event2<CommonCommentEntity>>()

    /** Whether the tapped choice is among this screen's choices, and its index. */
    val pushOptInEvent = MutableLiveData<Event2<Pair<Boolean, Int>>>()

    /** Asks the screen to request the notification permission. */
    val permissionEvent = MutableLiveData<Event2<Unit>>()

    /** The list's paging adapter reports whether it is refreshing or appending. */
    fun refreshComment(isRefreshing: Boolean) {
        // Stores the flag in the protected isRefreshing field for subclasses to read.
        this.isRefreshing = isRefreshing
    }

    fun reportComment(comment: CommonCommentEntity) {
        reportEvent.setValue(Event2(comment))
    }

    /**
     * The hide button leads into the block flow by emitting the comment on blockUser.
     */
    fun hideCommentButtonClick(comment: CommonCommentEntity) {
        blockUser.setValue(Event2(comment))
    }

    fun deleteCommentEvent(comment: CommonCommentEntity) {
        deleteEvent.setValue(Event2(comment))
    }

    fun editComment(comment: CommonCommentEntity) {
        commentUpdated.setValue(Event2(comment))
    }

    /** Touches on the list close the input. */
    fun hideEvent() {
        dismissEvent.setValue(Event2(Unit))
    }

    /**
     * Goes through filterToast, the same stream as the order and block toasts.
     */
    fun showSuspiciousCommentToast() {
        filterToast.setValue(Event2(ResourceText(R.string.comment_toast_description_report_received)))
    }

    fun gotoChoiceClick(comment: CommonCommentEntity.CommentEntity, index: Int) {
        // Pairs whether index is among requestInfo's choiceIds with the index itself. Example:
        // choiceIds [3, 7] and index 7 give (true, 7); a null requestInfo or null choiceIds give
        // (false, index).
        pushOptInEvent.setValue(Event2(Pair(requestInfo?.choiceIds?.contains(index) == true, index)))
    }

    fun requestPushPermission() {
        permissionEvent.setValue(Event2(Unit))
    }

    /** Permission granted: comment pushes are turned on. */
    fun postPushEvent() {
        pushCategoryEvent.setValue(Event2(User.Push.Category.COMMENT))
    }

    /** The permission request has ended. */
    fun postResetEvent() {
        unitEvent.setValue(Event2(Unit))
    }

    /**
     * Blocks the author: loading shows until the request ends; on success the list is refreshed
     * and the block toast shown, on error the generic error.
     */
    fun blockAuthor(userId: Int) {
        loadingTrigger.setValue(Event2(true))
        // The block goes through reportCommentUseCase.execute with the user id, and on success
        // that same userId is passed to onUserBlocked.
        reportCommentUseCase.execute(UserIdParams.Param(userId))
            .doFinally { loadingTrigger.postValue(Event2(false)) } // runs on the request's thread
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    errorState.setValue(Event2(ErrorState.NormalError(null)))
                },
                onNext = {
                    onUserBlocked(userId)
                    filterToast.setValue(Event2(ResourceText(R.string.comment_toast_title_user_block)))
                },
            ).addTo(disposables)
    }

}
