/*
 * Body of the buy-all-chapters bottom sheet: the sheet fragment invokes this composable lambda,
 * which renders PurchaseChapterBottomSheetScreen from the PurchaseAllChaptersSheet data and binds
 * its two callbacks to action objects that share the same sheet.
 */
package com.evnetra.welnezo.ui.details

import androidx.compose.runtime.Composable
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.ui.common.compose.bottomsheet.PurchaseChapterBottomSheetScreen

@Suppress(
    "PrivatePropertyName",
    "ktlint:standard:sub-property",
    "NOTHING_TO_INLINE",
    "DEPRECATION",
    "ConstructorParameterNaming",
    "ktlint:standard:function-signature",
    "ktlint:standard:function-naming",
)
class PurchaseAllChapterContent(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val data: DetailBottomSheet.PurchaseAllChaptersSheet,
    private val fragment: DetailsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // data.price is shown as the discounted price next to originalPrice, and chapterCount as
        // the total. Dismiss only closes the sheet, while purchase asks the view model to buy all
        // chapters and then closes it.
        PurchaseChapterBottomSheetScreen(
            title = data.title,
            subtitle = data.subtitle,
            chapterTotal = data.chapterCount,
            originalPrice = data.originalPrice,
            discountedPrice = data.price,
            isFree = data.isFree,
            onDismissRequest =
                PurchaseAllDismissAction(sheet),
            onClickPurchase =
                PurchaseAllConfirmAction(sheet, data, fragment),
        )
    }
}
