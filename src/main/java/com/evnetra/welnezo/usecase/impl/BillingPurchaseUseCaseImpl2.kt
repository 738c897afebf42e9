/*
 * Finds a stored purchase by order id, launches it through the billing service, and emits one
 * response that pairs the order id with the billing OK code.
 */
package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.BillingClient
import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.request2.OrderIdQuery

class BillingPurchaseUseCaseImpl2(
    val apiService: StoryApiService,
    val billingService: BillingService
) : OrderIdQuery {

    /**
     * The launch result is dropped by the first map, which puts the order id back, so the response
     * code is OK whenever the chain succeeds; fromCallable defers the lookup until subscription.
     */
    override fun invoke(orderId: String): Observable<OrderIdQuery.Response> {
        // The purchase with this order id is consumed or acknowledged; an unknown order id throws
        // BillingException.
        return Single.fromCallable { billingService.findPurchase(orderId) }
            .flatMap { billingService.launchPurchase(it) }
            .map { orderId }
            .map(PurchaseTokenMapper(BillingClient.BillingResponseCode.OK))
            .toObservable()
    }
}
