/*
 * Launches the purchase from the pair through the holder's billing service. The string the launch
 * emits becomes the order id, and the pair's number becomes the response code.
 */
package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.core.Observable
import app.request2.OrderIdQuery

class PurchaseUseCaseMapper(
    private val holder: BillingPurchaseUseCaseImpl2
) : Function<Pair<Purchase, Number>, Observable<OrderIdQuery.Response>> {
    override fun apply(source: Pair<Purchase, Number>): Observable<OrderIdQuery.Response> {
        // toInt truncates the number, so 2.7 gives a response code of 2.
        return SingleMap(
            holder.billingService.launchPurchase(source.first),
            PurchaseTokenMapper(
                source.second.toInt()
            )
        ).toObservable()
    }
}
