package com.evnetra.welnezo.data.source.remote

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesResponseListener
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import kotlinx.coroutines.channels.SendChannel

/**
 * One field serves two callbacks: the purchases query expects the channel and subscribe expects a
 * Purchase, which it consumes. The wrong type
 * throws ClassCastException.
 */
class PurchaseHandler(
    // Either the channel that receives purchase updates or the purchase to consume
    private val purchase: Any,
    private val billingService: BillingService,
) : PurchasesResponseListener, SingleOnSubscribe<String> {
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        @Suppress("UNCHECKED_CAST")
        val channel = purchase as SendChannel<List<Purchase>?>
        // A nonzero response code throws instead of sending, so the channel receives nothing for that update.
        if (result.responseCode != 0) {
            throw billingService.toException(result)
        } else {
            channel.trySend(list)
        }
    }

    override fun subscribe(emitter: SingleEmitter<String>) {
        val p = purchase as Purchase
        // A null token fails here before any client call is made.
        val token = requireNotNull(p.purchaseToken) { "Purchase token must be set" }
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        billingService.billingClient.consumeAsync(params) { result, purchaseToken ->
            if (result.responseCode == 0) emitter.onSuccess(purchaseToken) else emitter.onError(billingService.toException(result))
        }
    }
}
