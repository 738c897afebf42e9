package com.evnetra.welnezo.usecase.impl

import app.request2.ConfirmPurchaseUseCase
import com.evnetra.welnezo.data.source.remote.BillingService
import io.reactivex.rxjava3.core.Observable

/**
 * Completes the purchase held under the order id through the billing service and emits its
 * product id. An unknown order id fails with BillingException.
 */
class BillingUseCaseImpl(val billingService: BillingService) : ConfirmPurchaseUseCase {
    override fun execute(orderId: String): Observable<String> =
        Observable.fromCallable { billingService.findPurchase(orderId) }
            .flatMapSingle { purchase -> billingService.launchPurchase(purchase).map { purchase.products.first() } }
}
