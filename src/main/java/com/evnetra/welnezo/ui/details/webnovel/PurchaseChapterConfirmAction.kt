/*
 * Runs when the chapter purchase sheet is confirmed: it asks the details view model to buy the
 * chapter, then closes the sheet.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter

internal class PurchaseChapterConfirmAction(
    private val data: DetailBottomSheet.ChapterPurchaseData,
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: WebNovelDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        (data.chapter as? WebNovelChapter)?.let {
            // Passes the chapter's own purchaseOption; a chapter that is not a WebNovelChapter
            // skips the purchase.
            fragment.viewModel.purchaseChapter(it, false, it.purchaseOption)
        }
        // Dismissal runs whether or not the cast succeeded.
        sheet.dismiss()
    }
}
