/*
 * Draws the chapter-purchase bottom sheet as a composable lambda. Each composition builds fresh
 * purchase and dismiss callbacks bound to the same sheet, data and fragment. It then passes the
 * episode image, story and episode titles, price, wait-for-free fields and adult flag to the
 * shared purchase screen.
 */
package com.evnetra.welnezo.ui.details

import androidx.compose.runtime.Composer
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class PurchaseChapterSheetContent(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val data: DetailBottomSheet.ChapterPurchaseData,
    private val fragment: DetailsFragment,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val purchase = PurchaseChapterSheetPurchaseAction(sheet, data, fragment)
        val dismiss = PurchaseChapterSheetDismissAction(sheet, data, fragment)

        // Skip the content when nothing changed and the composer allows skipping
        if ((changed and 0xB) != 2 || !composer.skipping) {
            com.evnetra.welnezo.ui.common.compose.bottomsheet.purchaseChapterBottomSheetScreen(
                (data.episode as Episode).imageUrl,
                data.storyTitle,
                data.episode.title,
                data.episode.price,
                (data.episode as Episode).freeAfterWaiting,
                (data.episode as Episode).remainFreeAt,
                data.episode.isAdult,
                dismiss, purchase, composer, 0, 0
            )
        } else {
            // Leaves the content composed earlier in place.
            composer.skipToGroupEnd()
        }
    }
}
