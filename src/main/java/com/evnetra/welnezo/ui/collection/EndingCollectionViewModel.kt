/*
 * Holds the state of one story's ending collection and loads it on request. load() runs the use
 * case for storyId off the primary flow and delivers results back on it. LoadSuccessHandler then
 * fills entity and endings, and LoadErrorHandler fills error. EndingUnlockListener writes
 * finalEnding directly.
 */
package com.evnetra.welnezo.ui.collection

import androidx.lifecycle.MutableLiveData

import analytics.AnalyticsTracker
import event.Event
import app.mapper2.EndingCardMapper
import app.welnezo.ending.ErrorState
import app.request2.StoryKeyParams
import com.evnetra.welnezo.model.Ending
import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialog
import com.evnetra.welnezo.usecase.entities.EndingCollectionEntity
import com.evnetra.welnezo.usecase.impl.FetchPlayDataUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import ui.base.DisposableViewModel

class EndingCollectionViewModel(
    val schedulerProvider: FlowSource,
    useCase: FetchPlayDataUseCaseImpl,
    val rateLevelMapper: EndingCardMapper,
    val remoteDataHolder: AnalyticsTracker,
): DisposableViewModel() {

    /**
     * The constructor takes the implementation, but the property exposes it only as the
     * StoryKeyParams interface.
     */
    val useCase: StoryKeyParams = useCase

    /**
     * Must be set before load(), because load() sends it as the request key and LoadSuccessHandler
     * copies it into each unlocked ending.
     */
    var storyId = 0

    /**
     * Each underscored field and its public partner are the same object, so a write through either
     * one reaches observers of both.
     */
    val _entityData = MutableLiveData<EndingCollectionEntity>()
    val entity: MutableLiveData<EndingCollectionEntity> = _entityData

    val _endingsData = MutableLiveData<List<Ending>>()
    val endings: MutableLiveData<List<Ending>> = _endingsData

    /**
     * Written only by EndingUnlockListener when an unlocked ending is clicked.
     */
    val _finalEndingData = MutableLiveData<Event<FinalEndingDialog.EndingData>>()
    val finalEnding: MutableLiveData<Event<FinalEndingDialog.EndingData>> = _finalEndingData

    /**
     * Written by LoadErrorHandler when the load stream fails.
     */
    val _errorData = MutableLiveData<Event<ErrorState>>()
    val error: MutableLiveData<Event<ErrorState>> = _errorData

    /**
     * Loads the ending collection of storyId. Loading shows until the request ends, whether it
     * succeeds, fails or is disposed.
     */
    fun load() {
        // Set before subscribing, so the loading state is visible even while the request is still
        // being scheduled.
        loadingEvents.value = Event(true)
        // Work runs on secondaryFlow and handlers run on primaryFlow. The subscription goes into
        // disposables so it ends with the view model's other subscriptions.
        useCase.execute(StoryKeyParams.Param(storyId))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally { loadingEvents.value = Event(false) }
            .subscribeBy(onError = LoadErrorHandler(this), onNext = LoadSuccessHandler(this))
            .addTo(disposables)
    }
}
