/*
 * Retries purchases whose consumption failed. For each upstream batch, every in-app purchase and
 * then every subscription purchase is sent to the API service, then acknowledged or consumed
 * through the billing service. A null batch skips all of this, but one Unit is still emitted for
 * every upstream item.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.source.remote.BillingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RetryNotConsumedProductFlowMap(
    private val upstream: Flow<BillingService.FailedConsumes?>,
    private val dataSources: BillingUseCaseFactory,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { failedConsumes ->
            failedConsumes?.let { products ->
                products.inApps.forEach { purchase ->
                    val sku = purchase.products[0]
                    // Only the first product ID of each purchase is used as the SKU; the
                    // purchase's original JSON is sent as the token together with its signature.
                    val signature = purchase.signature
                    val purchaseToken = purchase.originalJson
                    if (sku.contains("coin") || sku.contains("ticket")) {
                        // blockingFirst blocks the collecting thread until the call yields its
                        // first value. An AlreadyConsumeCoin error is swallowed so the local step
                        // below still runs; any other exception ends the whole collection.
                        try {
                            dataSources.apiService.registerDevice(sku, purchaseToken, signature).blockingFirst()
                        } catch (e: WelneZoException.AlreadyConsumeCoin) {
                            // already handled by the server; still consume locally
                        }
                    } else {
                        try {
                            dataSources.apiService.registerDevice(sku, purchaseToken, signature).blockingFirst()
                        } catch (e: WelneZoException.AlreadyConsumeCoin) {
                            // already handled by the server; still consume locally
                        }
                    }
                    // The flag is false for in-app purchases and true for subscriptions below.
                    dataSources.billingService.acknowledgeOrConsume(
                        products.billing,
                        purchase,
                        false,
                    )
                }
                products.subs.forEach { purchase ->
                    val sku = purchase.products[0]
                    val signature = purchase.signature
                    val purchaseToken = purchase.originalJson
                    try {
                        dataSources.apiService.requestVerificationCode(sku, purchaseToken, signature).blockingFirst()
                    } catch (e: WelneZoException.AlreadyConsumeCoin) {
                        // already handled by the server; still acknowledge locally
                    }
                    dataSources.billingService.acknowledgeOrConsume(
                        products.billing,
                        purchase,
                        true,
                    )
                }
            }
            collector.emit(Unit)
        }
    }
}
