/*
 * Completes a story report by clearing loading and posting the received-report text to
 * mutableMessage; unlike a comment report, it emits no toast pair and no report id.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import com.evnetra.welnezo.R
import event.Event2
import text.ResourceText

/**
 * 신고 성공 시 호출
 */
class ReportStoryToAdminSuccess(
    private val viewModel: ReportViewModel,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        viewModel.loadingEvent.value = Event2(false)
        viewModel.mutableMessage.value =
            Event2(ResourceText(R.string.comment_toast_description_report_received))
    }
}
