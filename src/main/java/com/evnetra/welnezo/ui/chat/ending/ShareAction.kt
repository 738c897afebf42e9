/*
 * Handles a share button on an ending card. It logs the touch with share type, card index and
 * story type. It then asks the main view model to share a URL built from the ending's share key.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.model.FinalEndingCards
import com.evnetra.welnezo.model.Share
import com.evnetra.welnezo.model.ShareType
import app.welnezo.ending.EndingUiState

class ShareAction(
    private val fragment: FinishChapterFragment,
    private val finalEnding: FinalEndingCards,
    private val state: EndingUiState
) : Function2<ShareType, Int, Unit> {
    override fun invoke(type: ShareType, index: Int) {
        fragment.analyticsEventSender?.sendShareButtonTouch(
            index,
            type,
            finalEnding,
            (state as EndingUiState.Content).storyType
        )
        // The index only feeds analytics, so the shared URL is the same whichever index is passed.
        fragment.mainViewModel.share(
            type,
            Share.makeFinalEndingShareUrl(finalEnding.endingShareKey)
        )
    }

}
