package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.core.Observable
import app.request2.OrderIdQuery

class BillingPurchaseUseCaseImpl2(
    val apiService: StoryApiService,
    val billingService: BillingService
) : OrderIdQuery {

    fun execute(param: OrderIdQuery.Param): Observable<*> {
        // PurchaseSource emits purchase and value pairs, and each pair starts its own purchase
        // launch through PurchaseUseCaseMapper.
        return ObservableCreate(PurchaseSource(this, param)).flatMap(PurchaseUseCaseMapper(this))
    }
}
