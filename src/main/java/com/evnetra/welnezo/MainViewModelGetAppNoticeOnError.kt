/*
 * Routes a notice-loading failure. Network errors raise a network-error event, and any other
 * throwable shows the generic error toast and is reported to Crashlytics.
 */
package com.evnetra.welnezo

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import event.Event
import text.ResourceText

internal class MainViewModelGetAppNoticeOnError(
    val viewModel: MainViewModel
) {
    suspend fun invoke(e: Throwable) {
        when (e) {
            is WelneZoException.NetworkException -> {
                // Network failures show no toast and are not reported.
                viewModel.networkErrorEvent.setValue(Event(Unit))
            }

            else -> {
                viewModel.toastEvent.setValue(Event(ResourceText(R.string.common_toast_title_error)))
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
