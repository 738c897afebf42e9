/*
 * Callback for a failed store purchase. It sorts the error by type, sets the matching event on the
 * view model and then resets the purchase state for productId.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.app.core.exception.NetworkException
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.ProgressOwnException
import com.evnetra.app.core.exception.UserCancelPurchaseException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.R
import app.welnezo.ending.ErrorState
import event.Event
import timber.log.Timber

/**
 * Maps a failed purchase to UI events the way confirmPurchase does; a user cancel shows nothing.
 * Every failure then reports the product's package as not purchased.
 */
internal class PurchaseErrorHandler(
    private val viewModel: StoreViewModel,
    private val productId: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only the else branch logs and records the exception. The four named types are treated as
        // known outcomes and are not reported.
        when (e) {
            is NotSupportedBillingException -> {
                viewModel.billingUnsupportedEvents.setValue(Event(Unit))
            }
            is NetworkException -> {
                // A network failure uses FinishError, while the other messages use NormalError.
                viewModel.errorEvents.setValue(Event(ErrorState.FinishError(R.string.common_popup_title_check_internet)))
            }
            is ProgressOwnException -> {
                viewModel.errorEvents.setValue(Event(ErrorState.NormalError(R.string.store_toast_title_check_paid_reward)))
            }
            is UserCancelPurchaseException -> {
                // nothing
            }
            else -> {
                Timber.tag("billing").e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                viewModel.errorEvents.setValue(Event(ErrorState.NormalError(null)))
            }
        }
        // Runs after every branch, the cancel included, so the product's state goes back to false
        // whatever the error was.
        viewModel.updatePurchaseState(productId, false)
    }
}
