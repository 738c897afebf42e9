/*
 * Handles a failed player report load: it logs the error, records it in Crashlytics and sets the
 * view model's load state to a FinishError event.
 */
package com.evnetra.welnezo.ui.playerreport

import com.google.firebase.crashlytics.FirebaseCrashlytics
import event.Event2
import app.welnezo.ending.ErrorState
import timber.log.Timber

class PlayerReportLoadErrorHandler(
        private val viewModel: PlayerReportViewModel
) : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    Timber.e(error)
    FirebaseCrashlytics.getInstance().recordException(error)
    viewModel.mutableLoadState.value = Event2(ErrorState.FinishError())
  }
}
