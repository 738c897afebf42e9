/*
 * Updates the current product summary from a purchased item, keeping its other fields; a null
 * summary stays null.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.usecase.entities.PurchasedItemEntity

internal fun StoreViewModel.onPurchased(purchaseItem: PurchasedItemEntity) {
    productSummary = productSummary?.copy(
        productId = purchaseItem.productId,
        price = purchaseItem.price,
        isSubscription = purchaseItem.isSubscription,
        currency = purchaseItem.currency,
    )
}
