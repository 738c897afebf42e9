/*
 * Turns a Throwable from a bonus-ticket code request into UI state on BonusTicketViewModel. Each
 * known WelneZoException kind posts a toast and a code error made of the exception's code, the
 * same message and the code the user entered. Any other Throwable posts a generic message with
 * code 0 and is recorded in Crashlytics. Every failure is then logged with Timber.
 */
package com.evnetra.welnezo.ui.bonusticket

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import event.Event2
import text.ResourceText
import timber.log.Timber

/**
 * Being a Function1, an instance can be passed wherever a (Throwable) -> Unit error callback is
 * expected; code is only echoed back in the code error.
 */
internal class BonusTicketCodeErrorHandler(
    private val model: BonusTicketViewModel,
    private val code: String
): Function1<Throwable, Unit> {
    /**
     * LiveData.setValue is used throughout, so this must be called on the main thread.
     */
    override fun invoke(e: Throwable) {
        // In each branch the toast text and the code-error text are the same resource, so both
        // views show the same message.
        when (e) {
            is WelneZoException.BonusTicketCodeAlreadyTaken -> {
                model.toastLiveData.setValue(
                    Event2(ResourceText(R.string.common_toast_title_already_used_code)))
                model.codeErrorLiveData.setValue(Event2(
                    Triple(
                        e.code,
                        ResourceText(R.string.common_toast_title_already_used_code),
                        code
                    )
                ))
            }
            is WelneZoException.BonusTicketCodeDeactivated -> {
                model.toastLiveData.setValue(
                    Event2(ResourceText(R.string.more_toast_title_not_valid_code)))
                model.codeErrorLiveData.setValue(Event2(
                    Triple(
                        e.code,
                        ResourceText(R.string.more_toast_title_not_valid_code),
                        code
                    )
                ))
            }
            is WelneZoException.BonusTicketCodeExpired -> {
                model.toastLiveData.setValue(
                    Event2(ResourceText(R.string.store_toast_title_expired_code)))
                model.codeErrorLiveData.setValue(Event2(
                    Triple(
                        e.code,
                        ResourceText(R.string.store_toast_title_expired_code),
                        code
                    )
                ))
            }
            is WelneZoException.BonusTicketCodeNotFound -> {
                model.toastLiveData.setValue(
                    Event2(ResourceText(R.string.common_toast_title_invalid_code)))
                model.codeErrorLiveData.setValue(Event2(
                    Triple(
                        e.code,
                        ResourceText(R.string.common_toast_title_invalid_code),
                        code
                    )
                ))
            }
            is WelneZoException.BonusTicketCodeHasExhausted -> {
                model.toastLiveData.setValue(
                    Event2(ResourceText(R.string.common_toast_title_close_event_first_come)))
                model.codeErrorLiveData.setValue(Event2(
                    Triple(
                        e.code,
                        ResourceText(R.string.common_toast_title_close_event_first_come),
                        code
                    )
                ))
            }
            else -> {
                model.toastLiveData.setValue(
                    Event2(ResourceText(R.string.more_toast_title_please_email_for_error)))
                // An unrecognised Throwable has no exception code to pass on, so 0 is sent.
                model.codeErrorLiveData.setValue(Event2(
                    Triple(
                        0,
                        ResourceText(R.string.more_toast_title_please_email_for_error),
                        code
                    )
                ))
                // Only this branch goes to Crashlytics; the known code errors above are not
                // recorded there.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Runs for every branch, after both LiveData have been set.
        Timber.e(e)
    }


}
