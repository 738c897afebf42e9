package com.evnetra.welnezo.data.source.remote

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.applovin.impl.qs
import com.google.common.base.d_2
import kotlinx.coroutines.channels.k_2

/**
 * One field serves two callbacks: a expects the channel and b expects a Purchase. The wrong type
 * throws ClassCastException.
 */
class PurchaseHandler(
    // Either the channel that receives purchase updates or the purchase to acknowledge
    private val purchase: Any,
    private val billingService: BillingService,
) : q4.m_2, ai.j_2<Unit> {
    override fun a(result: a_2, list: List<Purchase>?) {
        @Suppress("UNCHECKED_CAST")
        val channel = purchase as k_2<List<Purchase>?>
        // A nonzero a throws instead of sending, so the channel receives nothing for that update.
        if (result.a != 0) {
            throw billingService.toException(result)
        } else {
            channel.e(list)
        }
    }

    override fun b(emitter: ai.h_2<Unit>) {
        val p = purchase as Purchase
        // A null token fails here before any client call is made.
        val token = requireNotNull(p.c()) { "Purchase token must be set" }
        val params = d_2()
        params.a = token
        billingService.billingClient.b(params, qs(5, billingService, p, emitter))
    }
}
