/*
 * Turns a last-played result into the details screen's bottom buttons, replacing the whole button
 * list in state on each call.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState.BottomButton
import kotlinx.coroutines.flow.update
import app.webnovel.WebNovelLastPlayed

internal suspend fun WebNovelDetailsViewModel.applyLastPlayed(it: WebNovelLastPlayed) {
    // update may rerun this lambda when state changes concurrently, so it must stay free of side
    // effects.
    stateFlow.update { current ->
        val lastChapter = it.chapterEntity?.let(chapterMapper::map)
        // Fixed order: PurchaseAll, when present, comes before the chapter button; with neither,
        // the list is empty and existing buttons are cleared.
        val bottomButtonList = buildList {
            it.needPurchaseChapter?.let { (text, iconUrl, unlockTime) ->
                add(
                    BottomButton.PurchaseAll(
                        text,
                        iconUrl,
                        unlockTime
                    )
                )
            }
            if (lastChapter != null) {
                // A NONE reading state gets FirstChapter; every other state gets
                // Continue.
                val button = if (lastChapter.readingState == WebNovelChapter.ReadingState.NONE) {
                    BottomButton.FirstChapter(chapter = lastChapter)
                } else {
                    BottomButton.Continue(chapter = lastChapter)
                }
                add(button)
            }
        }
        current.copy(bottomButtonTexts = bottomButtonList)
    }
}
