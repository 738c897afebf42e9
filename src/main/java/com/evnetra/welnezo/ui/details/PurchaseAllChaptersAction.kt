/*
 * Handles the bulk-purchase button. When the details screen is in its Success state, it opens a
 * bulk-purchase bottom sheet with the story, the prices and the range of chapters still to buy,
 * and it then reports the bulk-purchase click.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.details.interactive.ActionState
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import event.Event
import uistate.DetailsUiState
import uistate.getEpisodes

class PurchaseAllChaptersAction(private val fragment: DetailsFragment, private val button: ActionState) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        // The button must be a BulkPurchase, or this cast throws before anything is shown or sent.
        val purchase = button as ActionState.BulkPurchase
        val chapterCount = purchase.chapterCount
        val totalPrice = purchase.totalPrice
        val hasDiscount = purchase.hasDiscount
        // Without a Success state no sheet opens, but the click event below is still sent.
        val uiState = model.uiState.value as? DetailsUiState.Success
        if (uiState != null) {
            val story = uiState.story
            val storyId = story.storyId
            // The per-chapter price splits the total evenly, so 300 over 10 chapters gives 30.
            val pricePerChapter = totalPrice / chapterCount
            val episodesState = model.episodesState
            // Index range of the chapters that still need to be purchased
            val firstIndex = episodesState.value?.getEpisodes()
                ?.firstOrNull { it.state == Episode.State.NEED_PURCHASE }?.index ?: 0
            // If episodes are not loaded or none need purchase, each end of the range falls back
            // to 0.
            val lastIndex = episodesState.value?.getEpisodes()
                ?.lastOrNull { it.state == Episode.State.NEED_PURCHASE }?.index ?: 0
            model.bottomSheetEvent.setValue(
                Event(
                    DetailBottomSheet.BulkPurchase(
                        storyId, story.imageUrl, story.storyName, chapterCount, totalPrice,
                        pricePerChapter, firstIndex, lastIndex, hasDiscount
                    )
                )
            )
        }
        val purchaseChapterCount = (button as ActionState.BulkPurchase).chapterCount
        fragment.viewModel.purchaseEventSender?.sendBulkPurchaseClick(purchaseChapterCount, purchaseChapterCount)
    }
}
