/*
 * Handles a completed skip-ads purchase as a function on the activated entity, whose value is not
 * read. It ends the purchasing flag and shows the completion toast. It then records skip ads as
 * active and emits the success store event.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.UserEntity
import event.Event2
import text.ResourceText

internal class OnClickPurchaseSkipAdsSuccess(
    private val viewModel: StoreViewModel,
    private val skipAdsId: Int,
    private val title: String,
    private val price: Int
) : (UserEntity.ActivatedSkipAdsEntity) -> Unit {
    override operator fun invoke(activatedSkipAds: UserEntity.ActivatedSkipAdsEntity) {
        viewModel.skipAdsPurchasing.setValue(Event2(false))
        viewModel.toastEvent.setValue(
            Event2(ResourceText(R.string.store_toast_title_adpass_purchase_complete))
        )
        // The activated flag is stored through the config use case before the success event is
        // sent.
        viewModel.configUseCase.setSkipAdsActivated(true)
        viewModel.storeEvents.setValue(
            Event2(
                StoreEvent.PurchaseAdPassSuccess(
                    skipAdsId, title, price
                )
            )
        )
    }
}
