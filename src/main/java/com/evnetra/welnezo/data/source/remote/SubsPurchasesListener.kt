package com.evnetra.welnezo.data.source.remote

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.channels.k_2
import billing.callback.m_2

internal class SubsPurchasesListener(
    val channel: k_2<List<Purchase>>,
    val billingService: BillingService,
) : m_2 {

    override fun a(billingResult: BillingResult, list: List<Purchase>?) {
        // A non-OK result is thrown from the callback instead of going to the channel. On OK, a
        // null list also throws.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw billingService.toException(billingResult)
        }

        // Emit only the purchases that are not acknowledged yet.
        channel.e(
            list!!.filterNot { purchase -> purchase.isAcknowledged },
        )
    }
}
