/*
 * Turns a failed free-pass purchase into ViewModel events. Adult verification checks the current
 * user, unauthorized closes the dialog, and a lack of coins shows the shortfall dialog. Anything
 * else is recorded to Crashlytics and shown as a generic error.
 */
package com.evnetra.welnezo.ui.freepass

import androidx.lifecycle.viewModelScope
import app.welnezo.ending.ErrorState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import text.ResourceText

class PurchaseFreePassStoryErrorHandler(
    private val viewModel: FreePassStoryPurchaseViewModel,
    private val purchasable: FreePassState.Purchasable
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        when (e) {
            is WelneZoException.AdultVerificationRequired -> viewModel.run {
                val storyId = this@PurchaseFreePassStoryErrorHandler.purchasable.storyId
                // Runs in the ViewModel's coroutine scope and uses postValue. Only a user not yet
                // certified as adult gets the toast and is sent to certification, so an
                // already-certified user sees nothing.
                viewModelScope.launch {
                    contentHandler(Unit).collectLatest {
                        if (it.isCertifiedAdult.not()) {
                            messageEvents.postValue(Event(ResourceText(R.string.payment_toast_all_chapter_19_chapter_included)))
                            navigationEvent.postValue(Event(NavigationEvent.ToAdultCertification(R.id.navAdultCertification)))
                        }
                    }
                }
            }

            is WelneZoException.Unauthorized -> viewModel.purchaseStateEvent.setValue(Event(FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Dismiss))
            is WelneZoException.NotEnoughCoin -> viewModel.dialogState?.run {
                viewModel.purchaseStateEvent.setValue(Event(FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Lack(this)))
            }

            else -> {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                viewModel.errorEvent.setValue(Event(ErrorState.NormalError(null)))
            }

        }
    }
}
