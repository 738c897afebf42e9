/*
 * Purchase callback for the purchase-all-chapters sheet: it hands the sheet's data to the details
 * view model's purchaseAllChapters and then dismisses the sheet.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet

internal class PurchaseAllChaptersAction(
    private val fragment: WebNovelDetailsFragment,
    private val data: DetailBottomSheet.PurchaseAllChaptersSheet,
    private val sheet: ComposeBottomSheetDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.purchaseAllChapters(data)
        sheet.dismiss()
    }
}
