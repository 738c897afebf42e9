/*
 * Verifies a Purchase through the billing use case's service and returns the outcome as a result.
 */
package com.evnetra.welnezo.usecase.impl

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Function

class PurchaseResultMapper(
    val billingUseCase: BillingUseCaseImpl3) : Function<Any, Any>  {
    override fun apply(t: Any): Any = billingUseCase.billingService.verifyPurchase(t as Purchase).toResult()
}
