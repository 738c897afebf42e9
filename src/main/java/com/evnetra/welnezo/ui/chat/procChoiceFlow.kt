/*
 * Runs the choice use case for one script choice and turns its results into chat UI state. Before
 * collection starts, the choice is prepared and loading is shown. Each emission publishes
 * ChoiceState.Data and then shows the choices. Loading is hidden once the flow ends, including
 * after a caught failure.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.ChatInfo
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.request2.ChoiceQuery
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import event.Event2
import app.welnezo.ending.ChoiceState
import app.welnezo.ending.ErrorState

internal suspend fun ChatViewModel.procChoiceFlow(chatInfo: ChatInfo, item: ScriptEntity.Choice) {
    procChoiceUseCase
        .invoke(ChoiceQuery.Param(item))
        .catch {
            // An error clears the processing flag and emits a normal error event instead of being
            // rethrown.
            isProcessing.set(false)
            errorEvent.setValue(Event2(ErrorState.NormalError()))
        }
        .onStart {
            prepareChoice()
            loadingEvent.setValue(Event2(true))
        }
        .onCompletion {
            loadingEvent.setValue(Event2(false))
        }
        .collectLatest {
            choiceState.setValue(
                ChoiceState.Data(
                    chatInfo.episodeId,
                    item.choiceName,
                    item.sourceLine,
                    item.statementType,
                    item.options?.timeout,
                    selectBlockMapper.toSelectBlock(it),
                )
            )
            val mutableList = ArrayList(currentChatList())
            showChoices(item, mutableList)
        }
}
