package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.RetryUseCase

/**
 * Declares no members; anything RetryUseCase requires must already have default bodies.
 */
class BillingUseCaseFactory(
    val apiService: StoryApiService,
    val billingService: BillingService,
) : RetryUseCase
