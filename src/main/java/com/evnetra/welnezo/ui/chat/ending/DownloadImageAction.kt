/*
 * Handles the download button on an ending card. It logs the touch with the card index and story
 * type, then asks for storage permission.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.model.FinalEndingCards
import app.welnezo.ending.EndingUiState

class DownloadImageAction(
    private val fragment: FinishChapterFragment,
    private val finalEnding: FinalEndingCards,
    private val state: EndingUiState
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        fragment.analyticsEventSender?.sendDownloadButtonTouch(
            index,
            finalEnding,
            (state as EndingUiState.Content).storyType
        )
        // The grant callback is set before the request so that it is in place when the result
        // arrives; only the fragment is passed on, not the index.
        fragment.permissionManager.onGranted = FinishChapterFragmentProceedDownloadImage(
            fragment
        )
        fragment.permissionManager.requestStoragePermissions()
    }

}
