package com.evnetra.welnezo.data.source.remote

import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class BillingPurchaseListener(
    val billingService: BillingService
): PurchasesUpdatedListener, PurchasesResponseListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        // 0 is the billing OK response code
        if (responseCode == 0) {
            // Keeps only unacknowledged purchases. A missing "acknowledged" flag counts as true,
            // so those purchases are dropped.
            purchases.orEmpty().filter { !it.isAcknowledged }.run {
                // Duplicates within this update are removed before adding.
                billingService.purchases.addAll(distinct())
                val skuList = map { it.products[0] }
                skuList.sorted()
                this@BillingPurchaseListener.billingService.purchaseCallback(
                    true,
                    skuList
                )
                forEach {
                    // A purchase whose product type is not known yet (from its launch) is cached as "subs"
                    // under its first product. PurchaseSingleFactory later reads that type.
                    this@BillingPurchaseListener.billingService.cache.getOrPut(it.products[0]) { "subs" }
                }
            }
        } else {
            // A purchase that failed or was cancelled is only logged: throwing here would end the app; the purchase's
            // own flow reports the launch result.
            timber.log.Timber.tag("billing").w(billingService.toException(billingResult))
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        // A failed result or a null list returns silently, and purchaseCallback is not called.
        if (result.responseCode != 0) return
        if (purchases == null) return

        billingService.purchases.addAll(purchases)

        val skuList = purchases.map { it.products[0] }
        skuList.sorted()
        billingService.purchaseCallback(true, skuList)
    }
}
