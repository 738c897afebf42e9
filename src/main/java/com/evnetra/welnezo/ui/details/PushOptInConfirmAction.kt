/*
 * Confirms the push opt-in by enabling it in the view model and logging a confirm event, but only
 * when the fragment has an event sender, then dismisses the sheet.
 */
package com.evnetra.welnezo.ui.details

import analytics.AnalyticsLogger
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment

internal class PushOptInConfirmAction(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: DetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.enablePushOptIn()
        fragment.eventSender?.let {
            AnalyticsLogger.logEvent("touch_opt_in_bottomsheet_ok")
        }

        sheet.dismiss()
    }
}
