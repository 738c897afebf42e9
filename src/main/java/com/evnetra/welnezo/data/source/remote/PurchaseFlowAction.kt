/*
 * Starts a product-details query for one product on billingService's billing client:
 * launchPurchaseFlow builds a single-item query typed "subs" when subscription is true and "inapp"
 * otherwise, then passes the emitter and billingService to an IndexedCallback with index 11, which
 * gets the query result.
 */
package com.evnetra.welnezo.data.source.remote

import billing.callback.ProductDetailsQuery
import callbacks.IndexedCallback
import collections.ListFactory
import reactive.ResultEmitter
import reactive.SubscribeAction

class PurchaseFlowAction(
    val productId: String,
    val subscription: Boolean,
    val billingService: BillingService) : SubscribeAction {

    override fun launchPurchaseFlow(emitter: ResultEmitter) {
        val it = ProductDetailsQuery.Product.Builder().run {
            productId = this@PurchaseFlowAction.productId
            productType = when (subscription) {
                true -> "subs"
                false -> "inapp"
            }
            build()
        }
        val params = ProductDetailsQuery.Builder().run {
            setProductList(ListFactory.of(it))
            ProductDetailsQuery(this)
        }

        billingService.billingClient.queryProductDetails(params, IndexedCallback(11, emitter, billingService))
    }
}
