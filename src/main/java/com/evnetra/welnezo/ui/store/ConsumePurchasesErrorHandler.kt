/*
 * Maps failures from consuming a purchase to view model events. Unsupported billing, network loss
 * and owned-item cases become error states. Already-consumed coin or package errors confirm the
 * purchase instead. Anything else is logged, reported to Crashlytics and shown as a generic error.
 */
package com.evnetra.welnezo.ui.store

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.ItemAlreadyOwned
import com.evnetra.app.core.exception.NetworkException
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.ProgressOwnException
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import app.welnezo.ending.ErrorState
import event.Event
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * curId is read only when an error arrives, so the caller may set its element after building this
 * handler, and confirmPurchase receives whatever id it holds at that moment.
 */
internal class ConsumePurchasesErrorHandler(
    private val viewModel: StoreViewModel,
    private val curId: Ref.ObjectRef<String>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (e) {
            is NotSupportedBillingException -> {
                viewModel.billingUnsupportedEvents.setValue(Event(Unit))
            }
            is NetworkException -> {
                // Network loss is the only case here sent as FinishError; the others use
                // NormalError.
                viewModel.errorEvents.setValue(Event(ErrorState.FinishError(R.string.common_popup_title_check_internet)))
            }
            is ProgressOwnException -> {
                viewModel.errorEvents.setValue(Event(ErrorState.NormalError(R.string.store_toast_title_check_paid_reward)))
            }
            is ItemAlreadyOwned -> {
                viewModel.errorEvents.setValue(Event(ErrorState.NormalError(R.string.store_toast_title_check_paid_reward)))
            }
            is WelneZoException.AlreadyConsumeCoin -> {
                viewModel.confirmPurchase(curId.element)
            }
            is WelneZoException.AlreadyConsumePackage -> {
                viewModel.confirmPurchase(curId.element)
            }
            else -> {
                Timber.tag("billing").e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                viewModel.errorEvents.setValue(Event(ErrorState.NormalError(null)))
            }
        }
    }
}
