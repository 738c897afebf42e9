/*
 * Report-dialog result callback: dismisses the given dialog, shows the toast text through the
 * report dialog, and passes a non-null number to the view model's onItemSelected.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.welnezo.utils.showPrimaryToast

class ReportToastAction(private val reportDialog: ReportDialog, private val fragment: CommonCommentsFragment<*, *, *, *>) : Function3<androidx.fragment.app.k_2, String, Int?, Unit> {
    override fun invoke(dialog: androidx.fragment.app.k_2, toastText: String, number: Int?) {
        dialog.dismiss()
        showPrimaryToast(reportDialog, toastText)
        number?.let { fragment.viewModel.onItemSelected(it) }
    }
}
