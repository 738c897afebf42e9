/*
 * Turns a store loading failure into UI events. Every throwable is first recorded to Crashlytics.
 * Its type then picks one outcome: a billing-unsupported event, a finishing internet error, a
 * paid-reward error, or a generic error for anything else.
 */
package com.evnetra.welnezo.ui.store

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.NetworkException
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.ProgressOwnException
import com.evnetra.welnezo.R
import event.Event
import app.welnezo.ending.ErrorState
import timber.log.Timber

internal class LoadErrorHandler(private val viewModel: StoreViewModel) : (Throwable) -> kotlin.Unit {
  override operator fun invoke(e: Throwable) {
    FirebaseCrashlytics.getInstance()
        .recordException(e)

    viewModel.apply {
      when (e) {
        is NotSupportedBillingException -> {
          notSupportedBillingEvents.value = Event(Unit)
        }
        is NetworkException -> {
          // FinishError is used only for network failures; the other branches post NormalError.
          errorEvents.value = Event(ErrorState.FinishError(R.string.common_popup_title_check_internet))
        }
        is ProgressOwnException -> {
          errorEvents.value = Event(ErrorState.NormalError(R.string.store_toast_title_check_paid_reward))
        }
        else -> {
          // Only the unmatched case is also logged through Timber.
          Timber.e(e)

          errorEvents.value = Event(ErrorState.NormalError(R.string.common_toast_title_reboot_for_error))
        }
      }
    }
  }
}
