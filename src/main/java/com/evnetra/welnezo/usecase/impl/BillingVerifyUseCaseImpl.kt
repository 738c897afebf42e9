package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

/**
 * Sends a purchase held by the billing service to the server for verification.
 */
class BillingVerifyUseCaseImpl(
    val apiService: StoryApiService,
    val billingService: BillingService,
) {
    fun execute(productId: String, orderId: String): Observable<*> {
        val purchase: Purchase = billingService.findPurchase(orderId)
        return apiService.verifyPurchase(productId, purchase.originalJson, purchase.signature)
    }
}
