/*
 * Builds the composable body of the chapter purchase bottom sheet from the chapter purchase data.
 * It hands the chapter's image, title, price and adult flag, plus the sheet description, to the
 * shared purchase screen. Close and confirm are new action objects bound to the same sheet, and
 * confirm also needs the details fragment to reach its view model.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composable

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.ui.common.compose.bottomsheet.purchaseChapterBottomSheetScreen

internal class PurchaseChapterSheetContent(
    private val data: DetailBottomSheet.ChapterPurchaseData,
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: WebNovelDetailsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Image URL, description, title and price are passed by position, so their order must
        // match the screen function's parameters.
        purchaseChapterBottomSheetScreen(
            data.chapter.imageUrl, data.description, data.chapter.title, data.chapter.price,
            onClose = PurchaseChapterCloseAction(sheet),
            onConfirm = PurchaseChapterConfirmAction(data, sheet, fragment),
            isAdult = data.chapter.isAdult,
        )
    }
}
