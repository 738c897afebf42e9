package com.evnetra.welnezo.data.source.remote

import androidx.compose.ui.graphics.colorspace.n_2
import com.android.billingclient.api.a_2

internal class BillingSetupListener(
    private val billingService: BillingService,
    private val emitter: ai.h_2<Unit>,
) : q4.f_2 {
    /**
     * Only code 0 queries both "inapp" and "subs" and then succeeds. Any other code just reports
     * an error.
     */
    override fun a(result: a_2) {
        if (result.a == 0) {
            billingService.billingClient.d(
                q4.p_2.a_2().apply { a = "inapp" }.a(),
                n_2(billingService, 14),
            )
            billingService.billingClient.d(
                q4.p_2.a_2().apply { a = "subs" }.a(),
                BillingPurchaseListener(billingService),
            )
            // Success does not depend on what either listener later receives.
            emitter.onSuccess(Unit)
        } else {
            emitter.onError(
                billingService.toException(result),
            )
        }
    }

    override fun b() {
        // do nothing
    }
}
