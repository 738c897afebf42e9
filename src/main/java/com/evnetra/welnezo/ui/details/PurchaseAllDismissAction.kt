/*
 * Dismiss action of the buy-all-chapters sheet: it only closes the sheet, with no view model call.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment

class PurchaseAllDismissAction(
    private val sheet: ComposeBottomSheetDialogFragment,
) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
    }
}
