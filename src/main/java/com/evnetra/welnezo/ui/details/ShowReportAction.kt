package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet

/**
 * Asks the details view model to show the report, then dismisses the comment options sheet.
 */
class ShowReportAction(private val fragment: DetailsFragment, private val dialog: CommentOptionsBottomSheet) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.showReport()
        dialog.dismiss()
    }
}
