/*
 * Launches a coroutine that asks for a random story of any play type, shows loading while the flow
 * runs, and opens the details for each story it emits.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.model.types.toPlayType
import app.request2.PlayTypeQuery
import event.Event2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun HomeViewModel.onClickRandomDetails(analyticsSectionParam: String) = scope.launch {
    randomStoryIdUseCase(
        PlayTypeQuery.Param(PlayTypeEntity.All)
    )
        .onStart {
            mutableLoadingEvents.value = Event2(true)
        }
        .onCompletion {
            // onCompletion runs on success, failure or cancellation, so loading is cleared in
            // every case.
            mutableLoadingEvents.value = Event2(false)
        }
        .collectLatest { (storyId, playType) ->
            navigateToStoryDetails(storyId, playType.toPlayType(), analyticsSectionParam, null)
        }
}
