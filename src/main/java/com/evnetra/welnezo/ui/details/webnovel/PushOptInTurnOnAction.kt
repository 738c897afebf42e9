/*
 * Handles the turn-on button of the push opt-in sheet: it asks the details view model to enable
 * push alarms, then dismisses the sheet.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment

internal class PushOptInTurnOnAction(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: WebNovelDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.enablePushAlarm()
        sheet.dismiss()
    }
}
