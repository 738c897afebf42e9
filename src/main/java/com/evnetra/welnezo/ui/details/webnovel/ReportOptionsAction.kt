/*
 * Report entry of the comment options sheet: it asks the details view model to show the report
 * dialog, then dismisses the options sheet.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet

internal class ReportOptionsAction(
    private val fragment: WebNovelDetailsFragment,
    private val dialog: CommentOptionsBottomSheet
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.showReportDialog()
        dialog.dismiss()
    }
}
