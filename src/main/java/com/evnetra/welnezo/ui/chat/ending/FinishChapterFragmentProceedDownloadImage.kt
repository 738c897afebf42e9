/*
 * Posts the image URL of the first Summary card in the current Content state's final ending to the
 * view model's _message, which the fragment saves to the gallery; with no such card, nothing is
 * posted.
 */
package com.evnetra.welnezo.ui.chat.ending

import app.welnezo.ending.EndingUiState
import com.evnetra.welnezo.model.EndingCard
import event.Event

class FinishChapterFragmentProceedDownloadImage(
    private val fragment: FinishChapterFragment,
) : Function0<Unit> {
    override fun invoke() {
        with(fragment.viewModel) {
            with((uiState.value as? EndingUiState.Content)?.finalEnding?.endingCards?.firstOrNull { it is EndingCard.Summary } as? EndingCard.Summary) {
                if (this != null) {
                    _message.value = Event(this.imageUrl)
                }
            }
        }
    }
}
