/*
 * Records a terms-fetch failure in Crashlytics, then posts a generic error state with no detail to
 * the view model's error event.
 */
package com.evnetra.welnezo.ui.store

import com.google.firebase.crashlytics.FirebaseCrashlytics
import event.Event2
import app.welnezo.ending.ErrorState

internal class OnPrivacyPolicyError(
    private val viewModel: StoreViewModel
) {
    suspend operator fun invoke(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        viewModel.errorEvent.postValue(Event2(ErrorState.NormalError(null)))
    }
}
