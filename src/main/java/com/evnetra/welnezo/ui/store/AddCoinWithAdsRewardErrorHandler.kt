/*
 * Handles a failed rewarded-ad coin grant: the error is logged to Timber and Crashlytics, then the
 * view model gets a NormalError with no message.
 */
package com.evnetra.welnezo.ui.store

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.welnezo.ending.ErrorState
import event.Event
import timber.log.Timber

internal class AddCoinWithAdsRewardErrorHandler(private val viewModel: StoreViewModel) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
        viewModel.errorEvents.setValue(Event(ErrorState.NormalError(null)))
    }
}
