/*
 * Builds the Compose body of the purchase-all-chapters bottom sheet by passing the sheet data's
 * title, subtitle, chapter count, prices and availability to the shared
 * PurchaseChapterBottomSheetScreen, together with two callbacks bound to the same sheet.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composable
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.ui.common.compose.bottomsheet.PurchaseChapterBottomSheetScreen

internal class PurchaseAllChaptersSheetContent(
    private val data: DetailBottomSheet.PurchaseAllChaptersSheet,
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: WebNovelDetailsFragment
) : @Composable () -> Unit {
    /**
     * Closing goes through DismissPurchaseAllChaptersSheetAction, which only dismisses, while
     * buying goes through PurchaseAllChaptersAction, which starts the purchase with this same data
     * and then dismisses.
     */
    @Composable
    override fun invoke() {
        // The leading modifier parameter is left at its default.
        PurchaseChapterBottomSheetScreen(
            title = data.title,
            subtitle = data.subtitle,
            chapterCount = data.chapterCount,
            totalPrice = data.totalPrice,
            discountPrice = data.discountPrice,
            isAvailable = data.isAvailable,
            onDismiss = DismissPurchaseAllChaptersSheetAction(sheet),
            onPurchase = PurchaseAllChaptersAction(fragment, data, sheet)
        )
    }
}
