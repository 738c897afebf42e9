package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.OrderQuery
import io.reactivex.rxjava3.core.Observable

class BillingUseCaseImpl3(
    val apiService: StoryApiService,
    val billingService: BillingService,
) : OrderQuery {

    /**
     * The purchase is looked up inside fromSupplier, so the billing lookup runs only on subscribe,
     * and an unknown order id reaches the observer as an error.
     */
    fun execute(args: OrderQuery.Param): Observable<*> {
        return Observable.fromSupplier {

            billingService.findPurchase(args.orderId)
        }
            .flatMap { purchase ->
                // productID falls back to the order ID when the purchase lists no products.
                apiService.verifyPurchase(
                    purchase.products.firstOrNull() ?: purchase.orderId.orEmpty(),
                    purchase.originalJson,
                    purchase.signature
                )
            }
    }
}
