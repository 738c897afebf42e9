/*
 * Handles a failed load of comment report reasons: it clears the loading state, logs the error to
 * Timber and Crashlytics, then posts a generic NormalError that has no message resource.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import com.google.firebase.crashlytics.FirebaseCrashlytics
import event.Event2
import app.welnezo.ending.ErrorState
import timber.log.Timber

class LoadCommentReportReasonError(
    private val viewModel: ReportViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.loadingEvent.value = Event2(false)
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
        viewModel.messageEvent.value = Event2(ErrorState.NormalError(null))
    }
}
