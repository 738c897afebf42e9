/*
 * Saves the chosen story's history through the view model's use case, then raises the done event
 * for observers.
 */
package com.evnetra.welnezo.ui.chat

import domain.SaveStoryHistoryUseCase
import io.sentry.android.core.internal.util.o
import kotlinx.coroutines.flow.catch

/*
 * 해당 작품의 내역을 저장한다.
 */
internal class SaveStoryHistory(
    private val model: ChatViewModel,
    private val storyId: Int
) {
    suspend fun run() = model.saveStoryHistoryUseCase(
        SaveStoryHistoryUseCase.StoryRefParam(storyId)
    ).catch {
    }.o {
        SaveStoryHistoryDone(model).emit()
    }
}
