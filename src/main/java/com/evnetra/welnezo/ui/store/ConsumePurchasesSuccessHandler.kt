/*
 * On a consumed purchase, this emits the matching package's success StoreEvent and then
 * republishes the productSummary that purchase stored, as confirmPurchase does.
 */
package com.evnetra.welnezo.ui.store

import event.Event

internal class ConsumePurchasesSuccessHandler(private val viewModel: StoreViewModel) :
    (String) -> Unit {
    override fun invoke(productId: String) {
        viewModel.run {
            updatePurchaseState(productId, true)
            productSummaryEvents.setValue(Event(productSummary))
        }
    }
}
