/*
 * Maps the button chosen in FreePassStoryPurchaseDialog to a view-model call, using the story and
 * episode ids captured from the dialog data. Purchase buys the chapter with false as the third
 * argument, but only when both ids are non-null; otherwise nothing happens. Dismiss calls
 * requireLogin, and Lack posts a navigation event to the store carrying the view model's store
 * source. Any other action is ignored.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import event.Event

// FreePassStoryPurchaseDialog 의 결과를 처리한다.
internal class FreePassResultHandler(
    private val dialogData: FreePassStoryPurchaseDialog.PurchaseDialogData,
    private val fragment: FinishChapterFragment,
) : (FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction) -> Unit {

    override fun invoke(result: FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction) {
        val data = dialogData
        val storyId = data.storyId
        val episodeId = data.episodeId
        when {
            result is FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Purchase -> {
                if (storyId != null && episodeId != null) {
                    fragment.viewModel.purchaseChapter(storyId, episodeId, false)
                }
            }
            result is FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Dismiss -> {
                fragment.viewModel.requireLogin()
            }
            result is FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Lack -> {
                val viewModel = fragment.viewModel
                viewModel.mutableNavigation.postValue(Event(NavigationEvent.ToStore(viewModel.storeSource)))
            }
        }
    }
}
