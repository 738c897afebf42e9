/*
 * Turns a click on an unlocked ending into a one-shot request to open the final ending dialog,
 * sent through the view model's finalEnding data.
 */
package com.evnetra.welnezo.ui.collection

import event.Event
import com.evnetra.welnezo.holder.EndingHolder
import com.evnetra.welnezo.model.Ending
import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialog

class EndingUnlockListener(
    val viewModel: EndingCollectionViewModel
): EndingHolder.EndingListener {
    override fun onEndingClick(unlock: Ending.Unlock) {
        // Copies only the story id, ending id and challenge flag from the clicked unlock into the
        // dialog data.
        viewModel._finalEndingData.setValue(
            Event(
                FinalEndingDialog.EndingData(
                    unlock.storyId,
                    unlock.endingId,
                    unlock.isChallengeStory
                )
            )
        )
    }
}
