/*
 * Maps each emitted value, cast to a String order id, to the result of the view model's billing
 * client query, cast to R.
 */
package com.evnetra.welnezo.webview

import io.reactivex.rxjava3.functions.Function
import app.request2.OrderIdQuery

class StringActionMapper<T, R>(private val viewModel: BaseSpWebViewViewModel) : Function<T, R> {
    override fun apply(t: T): R {
        return with(viewModel) {
            @Suppress("UNCHECKED_CAST")
            billingClient.execute(OrderIdQuery.OrderIdParam(orderId = t as String)) as R
        }
    }
}
