package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.usecase.entities.PurchasedItemEntity

/**
 * Completes the summary stored by purchase() with what billing reports; consuming and confirming
 * the purchase happen afterwards, so nothing is marked purchased here.
 */
internal class PurchaseSuccessHandler(private val viewModel: StoreViewModel) : (PurchasedItemEntity) -> Unit {
    override fun invoke(purchaseItem: PurchasedItemEntity) {
        // A null summary stays null; only these four fields are overwritten.
        viewModel.productSummary = viewModel.productSummary?.copy(
            productId = purchaseItem.productId,
            price = purchaseItem.price,
            isSubscribe = purchaseItem.isSubscription,
            currency = purchaseItem.currency,
        )
    }
}
