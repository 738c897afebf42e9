package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.CallbackFlowBuilder

interface PurchaseFlowFactory {
    /**
     * orderNumber is the only nullable input, so every other product field must be supplied.
     */
    fun createFlow(
        orderNumber: String?,
        productId: String,
        productType: String,
        productName: String,
        productPrice: Int,
        googlePlayProductId: Int,
        productGroup: String,
        quantity: Int,
    ): CallbackFlowBuilder<*>
}
