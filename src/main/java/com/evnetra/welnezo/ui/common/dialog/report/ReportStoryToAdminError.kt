/*
 * Handles a failed story report: it clears loading, logs the error to Timber and Crashlytics, then
 * maps two known report failures to specific NormalError messages.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import event.Event2
import app.welnezo.ending.ErrorState
import timber.log.Timber

class ReportStoryToAdminError(
    private val viewModel: ReportViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.loadingEvent.value = Event2(false)
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
        // A story that is not a challenge story and a story that was already reported each get
        // their own string resource; both are posted through messageEvent rather than the toast
        // LiveData.
        if (error is WelneZoException.CannotReportNotChallengeStory) {
            viewModel.messageEvent.value =
                Event2(ErrorState.NormalError(R.string.report_toast_title_report_only_ugc))
        } else if (error is WelneZoException.ChallengeStoryAlreadyReported) {
            viewModel.messageEvent.value =
                Event2(ErrorState.NormalError(R.string.common_toast_title_report_story))
        }
    }
}
