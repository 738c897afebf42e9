/*
 * Handles a failed comment report: it clears loading, logs the error to Timber and Crashlytics,
 * then tells the user what went wrong.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import event.Event2
import text.ResourceText
import app.welnezo.ending.ErrorState
import timber.log.Timber

class ReportCommentToAdminError(
    private val viewModel: ReportViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.loadingEvent.value = Event2(false)
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
        // A comment that was already reported gets a toast whose comment id is null; any other
        // error falls back to a generic NormalError message.
        if (error is WelneZoException.ChapterCommentAlreadyReported) {
            viewModel.mutableToast.value = Event2(
                null to ResourceText(R.string.common_toast_title_already_reported_comment)
            )
        } else {
            viewModel.messageEvent.value = Event2(ErrorState.NormalError(null))
        }
    }
}
