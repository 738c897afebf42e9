/*
 * Verifies the purchase for an order id. The purchase is looked up through the owner's billing
 * service, its first product id, original JSON and signature go to one of three API calls, and the
 * call's result is mapped to the purchase.
 */
package com.evnetra.welnezo.usecase.impl

import domain.VerifyPurchaseUseCase
import functions.Supplier

class PurchaseVerifyingSupplier(val owner: BillingUseCaseImpl3, val args: VerifyPurchaseUseCase.OrderParam) : Supplier<Any> {
    override fun get(): Any {
        val orderId = args.orderId
        val purchase = owner.billingService.findPurchase(orderId)
        // The subscription check comes first, so a product cached as "subs" is never routed by its
        // coin or ticket name.
        val isSubscription = owner.billingService.cache[purchase.products[0]] == "subs"
        // Subscriptions, coin/ticket products and all other products are verified by different calls
        return when {
            isSubscription -> owner.apiService.requestVerificationCode(
                purchase.products[0],
                purchase.originalJson,
                purchase.signature
            )
            // A null first product id fails both contains checks and goes to registerDevice.
            purchase.products[0]?.contains("coin") == true -> owner.apiService.updateAccountEmail(
                purchase.products[0],
                purchase.originalJson,
                purchase.signature
            )
            purchase.products[0]?.contains("ticket") == true -> owner.apiService.updateAccountEmail(
                purchase.products[0],
                purchase.originalJson,
                purchase.signature
            )
            else -> owner.apiService.registerDevice(
                purchase.products[0],
                purchase.originalJson,
                purchase.signature
            )
        }.map(PurchaseSelector(purchase))
    }
}
