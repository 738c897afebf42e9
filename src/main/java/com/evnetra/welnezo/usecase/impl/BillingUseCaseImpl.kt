package com.evnetra.welnezo.usecase.impl

import app.request2.ConfirmPurchaseUseCase
import com.evnetra.welnezo.data.source.remote.BillingService

/**
 * No members are overridden, so all behaviour comes from ConfirmPurchaseUseCase defaults.
 */
class BillingUseCaseImpl(val billingService: BillingService) : ConfirmPurchaseUseCase
