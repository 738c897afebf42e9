/*
 * Wraps an order id in an OrderIdQuery response and stores the response code given at construction
 * in upcId.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function
import app.request2.OrderIdQuery

class PurchaseTokenMapper(private val responseCode: Int) : Function<String, OrderIdQuery.Response> {
    override fun apply(source: String): OrderIdQuery.Response {
        return OrderIdQuery.Response(
            orderId = source,
            upcId = responseCode
        )
    }
}
