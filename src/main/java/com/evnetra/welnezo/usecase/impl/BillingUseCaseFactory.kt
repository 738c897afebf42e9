package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.RetryUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The purchases left unconsumed, as the billing service reports them: each is sent to the server, then consumed
 * (subscriptions acknowledged); one Unit per report.
 */
class BillingUseCaseFactory(
    val apiService: StoryApiService,
    val billingService: BillingService,
) : RetryUseCase {
    override fun getNotConsumedPurchases(args: Unit): Flow<*> = RetryNotConsumedProductFlowMap(billingService.getNotConsumedPurchases(), this)
        .flowOn(kotlinx.coroutines.Dispatchers.IO) // the server calls block
}
