package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.usecase.ConnectBillingUseCase
import io.reactivex.rxjava3.core.Observable

/**
 * connect true opens the billing connection with the callback; false closes it.
 */
class BillingUseCaseImpl2(
    private val billingService: BillingService,
) : ConnectBillingUseCase {
    override fun invoke(param: ConnectBillingUseCase.Param): Observable<Unit> =
        if (param.connect) billingService.connect(param.callback).toObservable()
        else Observable.fromCallable { billingService.disconnect() }
}
