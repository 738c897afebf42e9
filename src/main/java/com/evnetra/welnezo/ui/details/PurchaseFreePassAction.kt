/*
 * Clears the fragment's free-pass helper, if any, then purchases the pass carried by a FreePass
 * button; other buttons fail the cast.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.details.interactive.ActionState

class PurchaseFreePassAction(private val fragment: DetailsFragment, private val button: ActionState) : () -> Unit {
    override fun invoke() {
        fragment.freePassHelper?.clear()
        fragment.viewModel.purchaseFreePass((button as ActionState.FreePass).freePass)
    }
}
