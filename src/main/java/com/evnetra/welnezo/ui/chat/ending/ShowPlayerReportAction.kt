/*
 * Opens the player report dialog for the ending on screen and marks its report as seen. Analytics
 * use the finalEnding given at construction. The dialog parameters come from the view model's
 * current content state, so the two values come from different sources.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.model.FinalEndingCards
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import app.welnezo.ending.EndingUiState
import event.Event
import kotlinx.coroutines.flow.update

class ShowPlayerReportAction(
    private val fragment: FinishChapterFragment,
    private val finalEnding: FinalEndingCards
) : Function0<Unit> {
    override fun invoke() {
        fragment.analyticsEventSender?.sendPlayerReportButtonTouch(
            endingId = finalEnding.endingId,
            newState = finalEnding.hasNewPlayerReport
        )

        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value

        // For any state other than Content, only the analytics call above has run.
        if (state is EndingUiState.Content) {

            val params = state.finalEnding?.let {

                // A null userHasEndingId makes the let yield null, and the return below then exits
                // without posting the dialog or clearing the flag.
                val userHasEndingId = it.userHasEndingId ?: return@let null

                PlayerReportDialog.ReportParams(
                    userId = it.userId,
                    endingId = it.endingId,
                    userHasEndingId = userHasEndingId
                )
            } ?: return

            // The dialog event is posted before hasNewPlayerReport is cleared; both happen only
            // when params were built.
            viewModel._playerReport.setValue(Event(params))

            // Mark the player report as seen
            val updateState = state.copy(
                finalEnding = state.finalEnding?.copy(hasNewPlayerReport = false)
            )

            // The state is replaced with the copy built from the snapshot read above.
            viewModel._uiState.update { updateState }
        }
    }
}
