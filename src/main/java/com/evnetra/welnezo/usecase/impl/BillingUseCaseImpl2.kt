package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.usecase.ConnectBillingUseCase

/**
 * Declares no members; anything ConnectBillingUseCase requires must already have default bodies.
 */
class BillingUseCaseImpl2(
    private val billingService: BillingService,
) : ConnectBillingUseCase
