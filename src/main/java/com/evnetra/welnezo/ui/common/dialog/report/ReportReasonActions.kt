/*
 * Applies events from reason rows to the view model: a selection rebuilds the reasons list, while
 * typed text is only stored in inputReasons.
 */
package com.evnetra.welnezo.ui.common.dialog.report

class ReportReasonActions(
    private val viewModel: ReportViewModel,
) : ReportReasonHolder.ReportReasonListener {

    override fun onReasonSelected(reasonId: Int) {
        // Only the tapped reason becomes selected and gets back any text stored for it; the other
        // reasons are unselected but keep their inputReason. A null list stays null.
        viewModel.mutableReasons.value = viewModel.reasons.value?.map { reason ->
            if (reasonId == reason.reasonId) {
                reason.copy(
                    selected = true,
                    inputReason = if (viewModel.inputReasons.containsKey(reasonId)) {
                        viewModel.inputReasons[reasonId]
                    } else {
                        null
                    }
                )
            } else {
                reason.copy(selected = false)
            }
        }
    }

    override fun onReasonInputChanged(reasonId: Int, input: String) {
        // The text is not pushed into the list, so typing does not rebuild any rows; it is read
        // back when a reason is selected and when the report is sent.
        viewModel.inputReasons[reasonId] = input
    }
}
