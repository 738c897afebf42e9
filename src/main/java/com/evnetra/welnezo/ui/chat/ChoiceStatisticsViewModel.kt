/*
 * Loads the statistics of one story choice and turns them into screen state and one-shot events
 * for the statistics dialog. getChoiceResult runs the request and toggles loading around it. Each
 * Statistics value goes through statisticsHandler into publishChoiceStatistics, while errors go
 * through errorHandler. Every stream is a MutableLiveData paired with a read-only view. A second
 * set of names aliases those same objects, so writing through either name reaches the same
 * observers.
 */
package com.evnetra.welnezo.ui.chat

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import solrizo.CommentAction
import ui.base.DisposableViewModel
import com.evnetra.welnezo.model.ChoiceStatistics
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.impl.SendRequestUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import event.Event
import app.mapper2.ChoiceStatisticsMapper
import app.welnezo.ending.ErrorState
import app.request2.ChoiceRequests
import com.evnetra.welnezo.usecase.entities.PostChoice
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import text.TextResource

/**
 * The use case performs the request, the mapper turns its entity into ChoiceStatistics, and
 * schedulerProvider picks the threads the request runs and delivers on.
 */
class ChoiceStatisticsViewModel(
    private val schedulerProvider: FlowSource,
    sendRequestUseCase: SendRequestUseCaseImpl,
    private val choiceStatisticsMapper: ChoiceStatisticsMapper
) : DisposableViewModel() {

    private val sendRequestUseCase: SendRequestUseCaseImpl = sendRequestUseCase

    /**
     * Public and mutable because errorHandler, an extension function, writes to it from outside
     * the class; observers should use errorEventsExposed.
     */
    val _errorEvents: MutableLiveData<Event<ErrorState>> = MutableLiveData()
    val errorEventsExposed: LiveData<Event<ErrorState>> = _errorEvents

    /**
     * Holds the latest mapped statistics as plain state rather than an Event; only
     * publishChoiceStatistics sets it.
     */
    val choiceStatistics: MutableLiveData<ChoiceStatistics> = MutableLiveData()
    val choiceStatisticsExposed: LiveData<ChoiceStatistics> = choiceStatistics

    val _showEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val showEventsExposed: LiveData<Event<Unit>> = _showEvents

    val _uriEvents: MutableLiveData<Event<Uri>> = MutableLiveData()
    val uriEventsExposed: LiveData<Event<Uri>> = _uriEvents

    val _finishEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val finishEventsExposed: LiveData<Event<Unit>> = _finishEvents

    val _commentActionEvents: MutableLiveData<Event<CommentAction>> = MutableLiveData()
    val commentActionEventsExposed: LiveData<Event<CommentAction>> = _commentActionEvents

    /**
     * errorHandler writes this only when the failure is a WelneZoException.NetworkException; every
     * other failure goes to _errorEvents instead.
     */
    val _networkErrorEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val networkErrorEventsExposed: LiveData<Event<Unit>> = _networkErrorEvents

    val _bitmapEvents: MutableLiveData<Event<Pair<Int, Bitmap>>> = MutableLiveData()
    val bitmapEventsExposed: LiveData<Event<Pair<Int, Bitmap>>> = _bitmapEvents

    val tripleEvents: MutableLiveData<Event<Triple<Int, Bitmap, CommentEntry>>> = MutableLiveData()
    val tripleEventsExposed: LiveData<Event<Triple<Int, Bitmap, CommentEntry>>> = tripleEvents

    /**
     * The names the statistics dialog and its compose layout use for the events above.
     */
    val requestPermissionEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val requestStoragePermissionEvent: LiveData<Event<Unit>> = requestPermissionEvent
    val mutableChoiceStatistics: MutableLiveData<ChoiceStatistics> = choiceStatistics
    /**
     * cancelEvent and dismissEvent are the same object as _finishEvents, so a value posted through
     * cancelEvent is what dismissEvent observers receive.
     */
    val cancelEvent: MutableLiveData<Event<Unit>> = _finishEvents
    val dismissEvent: LiveData<Event<Unit>> = _finishEvents
    val shareEvent: MutableLiveData<Event<Uri>> = _uriEvents
    val shareImageEvent: LiveData<Event<Uri>> = _uriEvents
    val logEvent: MutableLiveData<Event<CommentAction>> = _commentActionEvents
    val choiceStatsEvent: LiveData<Event<CommentAction>> = _commentActionEvents
    val networkErrorEvent: LiveData<Event<Unit>> = _networkErrorEvents
    /**
     * toastEvent and messageEvent both point at messageEvents, so posting a toast reaches
     * messageEvent observers.
     */
    val toastEvent: MutableLiveData<Event<TextResource>> = messageEvents
    val messageEvent: LiveData<Event<TextResource>> = messageEvents
    val errorEvent: MutableLiveData<Event<ErrorState>> = _errorEvents
    /**
     * writeCommentEvent and saveImageEvent are both _bitmapEvents, and the Int travels beside the
     * Bitmap unchanged.
     */
    val writeCommentEvent: MutableLiveData<Event<Pair<Int, Bitmap>>> = _bitmapEvents
    val saveImageEvent: LiveData<Event<Pair<Int, Bitmap>>> = _bitmapEvents
    val commentListEvent: MutableLiveData<Event<Triple<Int, Bitmap, CommentEntry>>> = tripleEvents
    val saveShareWithCommentEvent: LiveData<Event<Triple<Int, Bitmap, CommentEntry>>> = tripleEvents

    /**
     * Loads the statistics of one choice; a statistics result is published, failures go to
     * errorHandler.
     */
    fun getChoiceResult(storyId: Int, chapterId: Int, chapterIndex: Int, choiceId: Int) {
        // The request runs on secondaryFlow and results arrive on primaryFlow. Loading becomes
        // true at subscription and false in doFinally, which fires after completion, error or
        // disposal. Values other than PostChoice.Statistics are ignored, and the subscription is
        // added to disposables.
        sendRequestUseCase.execute(ChoiceRequests.Param(storyId, chapterId, chapterIndex, choiceId))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doOnSubscribe { loadingEvents.value = Event(true) }
            .doFinally { loadingEvents.value = Event(false) }
            .subscribeBy(
                onError = errorHandler(),
                onNext = { if (it is PostChoice.Statistics) statisticsHandler()(it) }
            )
            .addTo(disposables)
    }

    fun publishChoiceStatistics(
        choiceStatistics: ChoiceStatisticsEntity,
        commentCount: Int,
        chatEntity: CommonCommentEntity.CommentEntity?
    ) {
        val statistics = choiceStatisticsMapper.toChoiceStatistics(choiceStatistics, commentCount, chatEntity)
        // Set before the action event, so choiceStatistics already holds the new value when
        // MakeChoiceStats is dispatched.
        this.choiceStatistics.value = statistics
        // choiceId comes from the raw entity, and a null title is sent as an empty string.
        // hasComment is true for any positive count: 0 gives false and 3 gives true.
        _commentActionEvents.value = Event(
            CommentAction.MakeChoiceStats(
                choiceId = choiceStatistics.choiceId,
                choiceTitle = statistics.title ?: "",
                selectedText = statistics.selectedText,
                hasComment = commentCount > 0
            )
        )
    }
}
