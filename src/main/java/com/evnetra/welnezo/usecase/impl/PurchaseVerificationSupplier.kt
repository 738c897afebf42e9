/*
 * On get, looks up the purchase for the order id in args. It returns verifyPurchase's result for
 * the purchase's first b() element, original JSON and signature, mapped to purchase and index
 * pairs.
 */
package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Supplier
import app.request2.OrderIdQuery

class PurchaseVerificationSupplier(
    val owner: BillingPurchaseUseCaseImpl2,
    val args: OrderIdQuery.Param
) : Supplier<Any> {
    override fun get(): Any {
        val purchase = owner.billingService.getPurchase(args.orderId)
        val productId = purchase.b()[0]
        return owner.apiService.verifyPurchase(
            productId,
            purchase.originalJson,
            purchase.signature
        ).map(PurchaseIndexPairMapper(purchase))
    }
}
