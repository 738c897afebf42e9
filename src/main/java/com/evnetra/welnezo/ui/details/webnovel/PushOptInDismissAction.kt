/*
 * Handles the opt-out choice of the push opt-in sheet by saving the dismissal time and closing the
 * sheet.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment

internal class PushOptInDismissAction(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: WebNovelDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        // The time is stored as epoch milliseconds.
        fragment.mainViewModel.preferences.setPushOptInDismissedAt(System.currentTimeMillis())
        sheet.dismiss()
    }
}
