/*
 * Each get() returns a Single that settles one purchase by the product type cached in
 * billingService for its first product: "subs" acknowledges the purchase token and emits it on
 * response code 0, else errors via toException; "inapp" goes to PurchaseHandler; any other type
 * throws at once.
 */
package com.evnetra.welnezo.data.source.remote

import com.android.billingclient.api.AcknowledgePurchaseParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Supplier

class PurchaseSingleFactory(
    val billingService: BillingService,
    val purchase: Purchase): Supplier<SingleSource<String>> {

    override fun get(): SingleSource<String> {
        // A missing cache entry makes !! throw, so the type must be cached before get() runs.
        val type = billingService.cache[purchase.products[0]]!!
        return when (type) {
            "subs" -> {
                Single.create { emitter ->
                    val token = requireNotNull(purchase.purchaseToken) { "Purchase token must be set" }
                    billingService.billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
                    ) { result ->
                        if (result.responseCode == 0) emitter.onSuccess(token)
                        else emitter.onError(billingService.toException(result))
                    }
                }
            }
            "inapp" -> {
                Single.create(PurchaseHandler(purchase, billingService))
            }
            else -> {
                throw Exception("purchase type error")
            }
        }
    }
}
