/*
 * Buys the sheet's episode through the details view model at the episode's own price, then closes
 * the bottom sheet.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class PurchaseChapterSheetPurchaseAction(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val data: DetailBottomSheet.ChapterPurchaseData,
    private val fragment: DetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Passes false, as FreeTimeLeapSheetAction does; the purchase is requested before the
        // sheet is dismissed.
        fragment.viewModel.purchase((data.episode as Episode), false, (data.episode as Episode).price)
        sheet.dismiss()
    }
}
