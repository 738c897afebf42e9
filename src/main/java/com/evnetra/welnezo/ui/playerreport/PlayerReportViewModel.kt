/*
 * Holds the player report screen's state as LiveData and loads a report through the use case. load
 * runs the use case on the secondary scheduler and delivers its results on the primary one. It
 * hands errors and emitted reports to separate handler objects that are given this view model.
 * Each subscription is added to disposables, so it is disposed with them.
 */
package com.evnetra.welnezo.ui.playerreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event2
import com.evnetra.app.core.views.common.DefaultShareGroupSmall
import app.welnezo.ending.ErrorState
import com.evnetra.welnezo.usecase.entities.PlayerReportEntity
import com.evnetra.welnezo.usecase.impl.PlayerReportUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import ui.base.DisposableViewModel
import app.request2.UserEndingQuery
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class PlayerReportViewModel(
        val schedulerProvider: FlowSource,
        private val useCase: PlayerReportUseCaseImpl
) : DisposableViewModel() {

    val mutableReport = MutableLiveData<PlayerReportEntity>()

    val report: LiveData<PlayerReportEntity> = mutableReport

    val mutableShareResult =
        MutableLiveData<Event2<Pair<PlayerReportEntity, DefaultShareGroupSmall.Type>>>()

    val shareResult: LiveData<Event2<Pair<PlayerReportEntity, DefaultShareGroupSmall.Type>>> =
        mutableShareResult

    val mutableDialogEvent = MutableLiveData<Event2<Unit>>()

    val dialogEvent: LiveData<Event2<Unit>> = mutableDialogEvent

    /**
     * Carries load errors as one-shot events and, unlike the other mutable fields, has no
     * read-only LiveData counterpart.
     */
    val mutableLoadState = MutableLiveData<Event2<ErrorState>>()

    /**
     * Loads the report of the reached ending; a null param loads nothing.
     */
    fun load(param: UserEndingQuery.Param?) {
        param ?: return
        // Each call adds a new subscription without cancelling earlier ones, so repeated loads can
        // each deliver results.
        useCase(param)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = PlayerReportLoadErrorHandler(this), onNext = PlayerReportLoadedHandler(this))
            .addTo(disposables)
    }
}
