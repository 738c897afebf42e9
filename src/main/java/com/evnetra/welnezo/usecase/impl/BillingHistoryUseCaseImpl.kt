package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.BillingService.FailedConsumes
import kotlinx.coroutines.flow.Flow

/**
 * The purchases the store still holds unconsumed, read from the billing service.
 */
class BillingHistoryUseCaseImpl(
    val billingService: BillingService,
) {
    operator fun invoke(): Flow<FailedConsumes?> = billingService.getNotConsumedPurchases()
}
