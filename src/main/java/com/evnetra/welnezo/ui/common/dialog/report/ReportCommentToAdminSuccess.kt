/*
 * Finishes a successful comment report by clearing loading, posting a confirmation toast and
 * publishing the report id returned by the report call.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import event.Event2
import text.ResourceText

/**
 * 신고 성공 시 호출
 */
class ReportCommentToAdminSuccess(
    private val viewModel: ReportViewModel,
    private val findSelected: ReportReasonEntity,
    private val commentId: Int?,
) : (Int) -> Unit {
    override fun invoke(reportId: Int) {
        viewModel.loadingEvent.value = Event2(false)
        // The toast carries the comment id only when the chosen reason has isRealtimeUpdate true;
        // if the flag is false or null, the pair is (null, text).
        viewModel.mutableToast.value = Event2(
            (if (findSelected.isRealtimeUpdate == true) commentId else null) to
                ResourceText(R.string.comment_toast_description_report_received)
        )
        viewModel.mutableReportId.value = Event2(reportId)
    }
}
