package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import app.data.mapper.Mapper

class PurchaseResultMapper(
    val billingUseCase: BillingUseCaseImpl3) : Mapper<Any, Any>  {
    /**
     * The input must be a Purchase. It is verified, and the verification result is returned.
     */
    override fun apply(t: Any): Any = billingUseCase.billingService.verifyPurchase(t as Purchase).toResult()
}
