/*
 * Restart button of the final ending dialog: it closes the dialog, then has the details view model
 * start the story from its first episode.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialog

class EndingCollectionRestartAction(
    private val dialog: FinalEndingDialog,
    private val fragment: DetailsFragment,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.viewModel.startFirstEpisode()
    }
}
