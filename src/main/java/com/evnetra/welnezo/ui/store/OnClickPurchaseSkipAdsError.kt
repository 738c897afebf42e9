/*
 * Handles a failed skip-ads purchase as a (Throwable) -> Unit. It logs the throwable, records it
 * in Crashlytics and emits a generic error state with no detail. It then reports a failure store
 * event for the attempted purchase.
 */
package com.evnetra.welnezo.ui.store

import com.google.firebase.crashlytics.FirebaseCrashlytics
import event.Event2
import app.welnezo.ending.ErrorState
import timber.log.Timber

internal class OnClickPurchaseSkipAdsError(
    private val viewModel: StoreViewModel,
    private val skipAdsId: Int,
    private val title: String,
    private val price: Int
) : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        Timber.e(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
        viewModel.errorEvent.setValue(Event2(ErrorState.NormalError(null)))
        // Carries the same id, title and price that the success path reports, so listeners can
        // tell which purchase failed.
        viewModel.storeEvents.setValue(
            Event2(
                StoreEvent.PurchaseAdPassFailure(
                    skipAdsId, title, price
                )
            )
        )
    }
}
