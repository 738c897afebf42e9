package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import com.evnetra.welnezo.data.source.remote.BillingService
import io.reactivex.rxjava3.core.Single

/**
 * Starts the billing flow for a purchase; the single yields what the billing service returns.
 */
class BillingPurchaseUseCaseImpl(
    val billingService: BillingService,
) {
    fun execute(purchase: Purchase): Single<String> = billingService.launchPurchase(purchase)
}
