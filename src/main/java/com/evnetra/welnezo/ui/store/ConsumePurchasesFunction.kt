/*
 * Handles a billing purchase result: a failure posts a generic error, while a non-empty list shows
 * loading and streams each distinct purchase through StoreCoinRequestMapper on the secondary
 * scheduler, with errors, completion and the loading reset handled on the primary one.
 */
package com.evnetra.welnezo.ui.store

import com.android.billingclient.api.Purchase
import com.evnetra.welnezo.ui.chat.ResetLoadingAction
import event.Event
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.jvm.internal.Ref
import util.disposedBy
import app.welnezo.ending.ErrorState

internal class ConsumePurchasesFunction(private val model: StoreViewModel) : (Boolean, List<com.android.billingclient.api.Purchase>) -> kotlin.Unit {
  override operator fun invoke(success: Boolean, purchases: List<Purchase>) {
    model.apply {
      // A successful result with no purchases matches neither branch and does nothing.
      if (!success) {
        errorEvents.value = Event(ErrorState.NormalError(null))
      } else if (purchases.isNotEmpty()) {
        loadingEvents.postValue(Event(true))

        // One mutable holder is shared by the mapper and the error handler, so the error path can
        // read whatever the mapper stored in it.
        val requestBody = Ref.ObjectRef<String>()
        requestBody.element = ""

        // Each distinct purchase is handled once
        Observable.fromIterable(purchases.toSet().toList())
            .subscribeOn(schedulerProvider.secondaryFlow)
            .map(StoreCoinRequestMapper(model, requestBody))
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally(ResetLoadingAction(model, 7))
            .subscribeBy(
                onError = ConsumePurchasesErrorHandler(model, requestBody),
                onComplete = ConsumePurchasesCompleteHandler(model),
            )
            .disposedBy(compositeDisposable)
      }
    }
  }
}
