/*
 * Opens the free-pass story purchase dialog from the store by posting an event that carries the
 * product's purchasable state, the fixed source "shop" and the user's current coin balance.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import com.evnetra.welnezo.usecase.entities.UserEntity
import event.Event

internal fun StoreViewModel.showFreePassPurchase(
    myCoin: UserEntity,
    product: Store.ProductFreePassStory,
) {
  val freePassStatePurchasable =
    product.mapToFreePassStatePurchasable()
  val purchaseFrom = "shop"

  freePassPurchaseEvents.value = Event(
      FreePassStoryPurchaseDialog.PurchaseDialogData(
          freePassStatePurchasable,
          purchaseFrom,
          myCoin.currentCoin,
      ),
  )
}
