package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.OrderQuery
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

class BillingUseCaseImpl3(
    val apiService: StoryApiService,
    val billingService: BillingService,
) : OrderQuery {

    /**
     * The query is built inside fromSupplier, so JSON parsing and the billing lookup run only on
     * subscribe, and a malformed originalJson reaches the observer as an error.
     */
    fun execute(args: OrderQuery.Param): Observable<GetGooglePurchaseChargeResponse> {
        return Observable.fromSupplier {

            val purchase = args.purchase
            // productID falls back to the order ID when the purchase lists no products.
            val queryPurchaseDto = GooglePurchaseDto(
                productID = purchase.products.firstOrNull() ?: purchase.orderId,
                orderID = purchase.orderId,
                purchaseToken = purchase.purchaseToken,
                packageName = JSONObject(purchase.originalJson).optString("packageName"),
            )

            billingService.queryGooglePurchase(queryPurchaseDto)
        }
            .flatMap { results ->
                apiService.addGooglePurchaseCharge(results)
            }
    }
}
