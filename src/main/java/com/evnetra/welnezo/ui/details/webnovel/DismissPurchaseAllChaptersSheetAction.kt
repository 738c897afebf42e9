/*
 * Dismiss callback for the purchase-all-chapters sheet; running it only dismisses the sheet it was
 * constructed with.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment

internal class DismissPurchaseAllChaptersSheetAction(private val sheet: ComposeBottomSheetDialogFragment) : Function0<Unit> {
    override fun invoke() {
        sheet.dismiss()
    }
}
