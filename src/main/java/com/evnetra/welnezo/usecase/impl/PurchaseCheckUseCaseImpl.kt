/*
 * Connects or disconnects billing according to the param's connect flag, emitting true once
 * connected and false after disconnecting.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.ConnectBillingUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier

class PurchaseCheckUseCaseImpl(
    private val args: ConnectBillingUseCase.ConnectParam,
    private val purchaseUseCase: BillingUseCaseImpl
) : Supplier<Observable<Boolean>> {
    override fun get(): Observable<Boolean> = with(args) {
        with(purchaseUseCase.billingService) {
            if (connect) {
                connect(callback).map(TrueResultMapper).toObservable()
            } else {
                // Disconnect runs as soon as get() is called, before anyone subscribes to the
                // returned false.
                disconnect()
                Observable.just(false)
            }
        }
    }
}
