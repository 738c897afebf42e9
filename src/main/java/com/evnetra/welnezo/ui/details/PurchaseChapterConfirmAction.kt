/*
 * Confirm action of a single chapter purchase sheet: it hands the episode's story id, name and
 * index to the view model's purchase dialog, then dismisses the sheet.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet

class PurchaseChapterConfirmAction(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val data: DetailBottomSheet.ChapterPurchaseData,
    private val fragment: DetailsFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val episode = data.episode
        // freeAfterWaiting is remainFreeAt only when the episode is free after waiting, else null.
        // The purchase is marked delayed and the time leap animation is turned off.
        viewModel.emitPurchaseDialog(
            storyId = episode.storyId,
            storyName = episode.storyName,
            episodeIndex = episode.index,
            freeAfterWaiting =
                episode.remainFreeAt.takeIf { episode.freeAfterWaiting },
            isDelayedPurchase = true,
            animateTimeLeap = false,
        )
        sheet.dismiss()
    }
}
