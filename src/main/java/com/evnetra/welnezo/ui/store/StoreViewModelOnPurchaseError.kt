/*
 * Maps a billing failure to user feedback, then clears the purchasing flag for the product in
 * every case.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.app.core.exception.NetworkException
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.ProgressOwnException
import com.evnetra.app.core.exception.UserCancelPurchaseException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.R
import app.welnezo.ending.ErrorState
import event.Event2
import timber.log.Timber

internal fun StoreViewModel.onPurchaseError(throwable: Throwable, productId: String) {
    when (throwable) {
        is NotSupportedBillingException -> {
            notSupportedBillingEvents.postValue(Event2(Unit))
        }

        is NetworkException -> {
            // A network failure uses the finishing error state with the check-internet title,
            // unlike the other branches.
            messageEvents.postValue(Event2(ErrorState.FinishError(messageResId = R.string.common_popup_title_check_internet)))
        }

        is ProgressOwnException -> {
            messageEvents.postValue(Event2(ErrorState.NormalError(R.string.store_toast_title_check_paid_reward)))
        }

        is UserCancelPurchaseException -> {
            // nothing
        }

        else -> {
            // Only unrecognised errors are logged under the billing tag and recorded in
            // Crashlytics; the known exception types above are not.
            Timber.tag("billing").e(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
            messageEvents.postValue(Event2(ErrorState.NormalError(null)))
        }
    }

    // Runs after every branch, so, for example, a user cancel shows no message but still resets
    // the product's purchasing state.
    updatePurchaseState(productId = productId, isPurchasing = false)
}
