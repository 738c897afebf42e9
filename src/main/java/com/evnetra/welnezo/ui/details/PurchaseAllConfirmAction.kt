/*
 * Confirm action of the buy-all-chapters sheet: it passes the whole sheet data to the view model's
 * purchaseAllChapters, then dismisses the sheet.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet

class PurchaseAllConfirmAction(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val data: DetailBottomSheet.PurchaseAllChaptersSheet,
    private val fragment: DetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.purchaseAllChapters(data)
        sheet.dismiss()
    }
}
