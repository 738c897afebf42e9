package com.evnetra.welnezo.webview

import ci.d_2
import app.request2.OrderIdQuery

class StringActionMapper<T, R>(private val viewModel: BaseSpWebViewViewModel) : d_2<T, R> {
    /**
     * t must be a String; any other type throws ClassCastException.
     */
    override fun apply(t: T): R {
        return with(viewModel) {
            @Suppress("UNCHECKED_CAST")
            billingClient.execute(OrderIdQuery.OrderIdParam(orderId = t as String)) as R
        }
    }
}
