/*
 * Maps the action returned by the free pass story purchase dialog to a follow-up call on one of
 * the fragment's view models.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog

class FreePassResultHandler(
    private val fragment: DetailsFragment,
) : (FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction) -> Unit {
    override fun invoke(result: FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction) {
        // Dismiss shows the login-required prompt, Purchase refreshes the user through the main
        // view model with false, and Lack opens the store on the coin tab; any other action does
        // nothing.
        when (result) {
            is FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Dismiss -> fragment.viewModel.showLoginRequired()
            is FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Purchase -> fragment.mainViewModel.updateUser(false)
            is FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Lack -> fragment.viewModel.navigateToStore(StoreTab.COIN)
            else -> Unit
        }
    }
}
