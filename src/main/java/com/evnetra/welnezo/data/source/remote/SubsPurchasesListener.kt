/*
 * Billing callback that forwards a purchase query's unacknowledged purchases to a channel, or
 * throws the billing service's exception for a non-OK result.
 */
package com.evnetra.welnezo.data.source.remote

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.channels.SendChannel

internal class SubsPurchasesListener(
    val channel: SendChannel<List<Purchase>>,
    val billingService: BillingService,
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Thrown inside the billing callback, so nothing is sent to the channel for this
            // query.
            throw billingService.toException(billingResult)
        }

        // Emit only the purchases that are not acknowledged yet.
        channel.trySend(
            list.filterNot { purchase -> purchase.isAcknowledged },
        )
    }
}
