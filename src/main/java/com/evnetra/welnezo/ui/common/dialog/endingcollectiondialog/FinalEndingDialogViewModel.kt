/*
 * Loads one played ending for the final-ending dialog and publishes it through a state flow.
 * loadPlayedEnding runs the use case for a story and ending, turns the result into cards with the
 * mapper, and sets uiState to FinalEndingData, or to FinalEndingClosed on an error or a null
 * mapping.
 */
package com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import ui.base.BaseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.analytics.google.GAConstant
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import com.evnetra.welnezo.usecase.impl.GetFinalEndingUseCaseImpl
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapper2.EndingCardMapper
import app.request2.EndingQuery
import app.welnezo.ending.FinalEndingState

class FinalEndingDialogViewModel(
    playedEndingUseCase: GetFinalEndingUseCaseImpl,
    val finalEndingCardsMapper: EndingCardMapper
) : BaseViewModel() {
    val playedEndingUseCase: GetFinalEndingUseCaseImpl = playedEndingUseCase

    /**
     * Holds FinalEndingIdle until the first mapped result or error arrives.
     */
    val mutableUiState = MutableStateFlow<FinalEndingState>(FinalEndingState.FinalEndingIdle)
    val uiState: StateFlow<FinalEndingState> = mutableUiState

    val mutableReportDialogEvent = MutableLiveData<Event<PlayerReportDialog.ReportParams>>()
    val reportDialogEvent: MutableLiveData<Event<PlayerReportDialog.ReportParams>> = mutableReportDialogEvent

    val mutableMessageEvent = MutableLiveData<Event<String>>()
    val messageEvent: MutableLiveData<Event<String>> = mutableMessageEvent

    fun loadPlayedEnding(storyId: Int, endingId: Int, isChallengeStory: Boolean) {
        // Each call starts a separate collection in viewModelScope, so whichever emission lands
        // last sets the state.
        viewModelScope.launch {
            // A failed load or missing cards ends in the closed state
                playedEndingUseCase(
                    EndingQuery.Param(
                        storyId = storyId,
                        endingId = endingId
                    )
                ).catch {
                    // catch covers only the use-case flow above it; exceptions thrown by the
                    // mapper further down are not handled here.
                    mutableUiState.value = FinalEndingState.FinalEndingClosed
                    FirebaseCrashlytics.getInstance().recordException(it)
                }.map {
                    // Challenge stories are tagged with the UGC generate type and all others with
                    // ON_STAGE, so the same ending maps differently depending on isChallengeStory.
                    finalEndingCardsMapper.toFinalEndingCards(
                        it.ending,
                        it.storyId,
                        it.userId,
                        if (isChallengeStory) GAConstant.StoryGenerateType.UGC.value else GAConstant.StoryGenerateType.ON_STAGE.value
                    )
                }
            .collectLatest {
                // The mapper may return null for an ending it cannot turn into cards.
                if (it != null) {
                    mutableUiState.value = FinalEndingState.FinalEndingData(it)
                } else {
                    mutableUiState.value = FinalEndingState.FinalEndingClosed
                }
            }
        }
    }
}
