/*
 * Connection callback that completes a Single when billing setup finishes. When setup succeeds, it
 * starts async purchase queries for in-app products and for subscriptions, each answered by its
 * own BillingPurchaseListener, and then emits Unit. When setup fails, it emits the error that the
 * service builds from the result.
 */
package com.evnetra.welnezo.data.source.remote

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.rxjava3.core.SingleEmitter

internal class BillingSetupListener(
    private val billingService: BillingService,
    private val emitter: SingleEmitter<Unit>,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == 0) {
            billingService.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                BillingPurchaseListener(billingService),
            )
            billingService.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                BillingPurchaseListener(billingService),
            )
            // Emits right after starting both queries, without waiting for their answers.
            emitter.onSuccess(Unit)
        } else {
            emitter.onError(
                billingService.toException(result),
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        // do nothing
    }
}
