package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.RetryUseCase
import kotlinx.coroutines.flow.Flow

/**
 * The purchases left unconsumed, as the billing service reports them.
 */
class BillingUseCaseFactory(
    val apiService: StoryApiService,
    val billingService: BillingService,
) : RetryUseCase {
    override fun getNotConsumedPurchases(args: Unit): Flow<*> = billingService.getNotConsumedPurchases()
}
