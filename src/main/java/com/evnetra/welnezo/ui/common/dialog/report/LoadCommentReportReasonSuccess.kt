/*
 * Handles loaded comment report reasons by clearing the loading state and publishing the list,
 * which replaces any earlier list along with its selections.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import event.Event2

class LoadCommentReportReasonSuccess(
    private val viewModel: ReportViewModel,
) : (List<ReportReasonEntity>) -> Unit {
    override fun invoke(reasons: List<ReportReasonEntity>) {
        viewModel.loadingEvent.value = Event2(false)
        viewModel.mutableReasons.value = reasons
    }
}
