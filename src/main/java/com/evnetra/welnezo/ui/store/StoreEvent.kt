/*
 * Sealed set of store outcomes: ad-pass and package purchases each have a success and a failure
 * variant carrying the same fields, plus a daily reward result. Being sealed, a when over it can
 * be exhaustive.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.model.Store

sealed class StoreEvent {
    data class PurchaseAdPassSuccess(
        val skipAdsId: Int,
        val duration: String,
        val price: Int
    ) : StoreEvent()

    data class PurchaseAdPassFailure(
        val skipAdsId: Int,
        val duration: String,
        val price: Int
    ) : StoreEvent()

    data class PurchasePackageSuccess(val productPackage: Store.ProductPackage) : StoreEvent()
    data class PurchasePackageFailure(val productPackage: Store.ProductPackage) : StoreEvent()
    data class DailyRewardSuccess(val numRewarded: Int, val coin: Int) : StoreEvent()
}
