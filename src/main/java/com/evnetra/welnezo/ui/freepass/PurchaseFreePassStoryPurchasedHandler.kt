/*
 * Success callback for the purchase stream: for each emitted Unit, it republishes the bought item
 * through the ViewModel's purchasable event.
 */
package com.evnetra.welnezo.ui.freepass

import com.evnetra.welnezo.model.FreePassState
import event.Event

class PurchaseFreePassStoryPurchasedHandler(
    private val viewModel: FreePassStoryPurchaseViewModel,
    private val purchasable: FreePassState.Purchasable
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        viewModel.purchasableEvent.setValue(Event(purchasable))
    }
}
