/*
 * Loads ending statistics for one chapter and exposes them to the fragment as three LiveData
 * streams: the mapped Stat list, one-shot loading flags and one-shot StatEvent messages. load runs
 * EndingStatUseCase on the io scheduler and switches to the ui scheduler to post results. It
 * tracks the subscription in a CompositeDisposable that both onCleared and onDestroyView clear.
 */
package com.evnetra.welnezo.ui.stat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Stat
import com.evnetra.welnezo.ui.main.interactive.ErrorReporter
import fi.EndingStatUseCase
import g1.StatMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.evnetra.welnezo.utils.SchedulerProvider
import event.Event
import tg.StatEvent
import timber.log.Timber
import vg.ViewModelOwner

class StatViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val endingStatUseCase: EndingStatUseCase,
    private val statMapper: StatMapper
) : ViewModel(), ViewModelOwner {

    private val statList = MutableLiveData<List<Stat>>()
    val statListLive: LiveData<List<Stat>> = statList

    private val loadingState = MutableLiveData<Event<Boolean>>()
    val loadingStateLive: LiveData<Event<Boolean>> = loadingState

    private val uiEvents = MutableLiveData<Event<StatEvent>>()
    val uiEventsLive: LiveData<Event<StatEvent>> = uiEvents

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    override fun onDestroyView() {
        // Like onCleared, clear() disposes current subscriptions but keeps the container usable
        // for load calls after the view is recreated.
        disposables.clear()
    }

    /**
     * Must be called on the main thread, because it sets LiveData values directly. Each call adds
     * a new subscription, so overlapping calls can each post a list or an error.
     */
    fun load(storyId: Int, chapterId: Int, storyName: String) {
        loadingState.value = Event(true)

        // doOnEvent comes after observeOn, so the loading flag is cleared on the ui scheduler for
        // both success and error, before either subscribeBy callback runs.
        endingStatUseCase.execute(EndingStatUseCase.Params(storyId, chapterId, storyName))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnEvent { _, _ ->
                loadingState.value = Event(false)
            }
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    when (throwable) {
                        is WelneZoException.HasNoEnding -> {
                            // HasNoEnding gets its own message. It is logged but not passed to
                            // ErrorReporter.
                            uiEvents.value = Event(
                                StatEvent.Error(R.string.stat_error_no_ending)
                            )
                        }
                        else -> {
                            // Any other failure is recorded and shown with StatEvent.Error's
                            // default message, and the fragment then navigates home.
                            ErrorReporter.getInstance().record(throwable)
                            uiEvents.value = Event(StatEvent.Error())
                        }
                    }
                },
                onSuccess = { endingStatEntities ->
                    Timber.d(endingStatEntities.toString())
                    statList.value = statMapper.map(endingStatEntities)
                }
            )
            .addTo(disposables)
    }
}
