/*
 * Dismisses the push opt-in sheet after storing the current time in milliseconds as the dismissal
 * time on the main view model and logging a dismiss event when an event sender exists.
 */
package com.evnetra.welnezo.ui.details

import analytics.AnalyticsLogger
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment

internal class PushOptInDismissAction(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: DetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.mainViewModel.pushOptInDismissTime.value = System.currentTimeMillis()
        fragment.eventSender?.let {
            AnalyticsLogger.logEvent("touch_opt_in_bottomsheet_dismiss")
        }

        sheet.dismiss()
    }
}
