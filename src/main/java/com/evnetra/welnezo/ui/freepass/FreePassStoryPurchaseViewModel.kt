/*
 * Drives a free-pass story purchase dialog. requestPurchase stores the dialog data and tells the
 * dialog to start the purchase, while purchaseFreePassStory runs the purchase call. The results go
 * to two handler objects, which read and write this ViewModel's internal events and dialogState
 * directly. Loading state and disposables come from DisposableViewModel.
 */
package com.evnetra.welnezo.ui.freepass

import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.MutableLiveData
import app.welnezo.ending.ErrorState
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.RequestPageUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.request2.StoryPurchaseParams
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import ui.base.DisposableViewModel

class FreePassStoryPurchaseViewModel(
    private val schedulerProvider: FlowSource,
    private val purchaseUseCase: RequestPageUseCaseImpl,
    internal val contentHandler: CurrentUserUseCaseImpl
) : DisposableViewModel() {

    /**
     * Set by requestPurchase. The error handler reads it on NotEnoughCoin and emits nothing if it
     * is still null.
     */
    internal var dialogState: FreePassStoryPurchaseDialog.PurchaseDialogData? = null

    internal val purchasableEvent: MutableLiveData<Event<FreePassState.Purchasable>> = MutableLiveData()
    val purchasable = purchasableEvent

    internal val purchaseStateEvent: MutableLiveData<Event<FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction>> = MutableLiveData()
    val purchaseState = purchaseStateEvent

    internal val navigationEvent: MutableLiveData<Event<NavigationEvent>> = MutableLiveData()
    val navigation = navigationEvent

    internal val errorEvent: MutableLiveData<Event<ErrorState>> = MutableLiveData()
    val error = errorEvent

    /**
     * Keeps the dialog data for a later shortfall and asks the dialog to start the purchase.
     */
    fun requestPurchase(data: FreePassStoryPurchaseDialog.PurchaseDialogData) {
        // Stored before the event is posted, so a coin shortfall reported later for this purchase
        // can reuse the same data.
        dialogState = data
        purchaseStateEvent.setValue(Event(FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Purchase(data)))
    }

    /**
     * Buys the story's free pass at its price; the handlers turn the result into events.
     */
    fun purchaseFreePassStory(purchasable: FreePassState.Purchasable) {
        // Loading goes true on subscribe and false in doFinally, so the flag is reset whether the
        // call succeeds, fails or is disposed. The subscription is held in the ViewModel's shared
        // disposables.
        purchaseUseCase.execute(StoryPurchaseParams.Param(purchasable.storyId, purchasable.price))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doOnSubscribe { loadingEvents.setValue(Event(true)) }
            .doFinally { loadingEvents.setValue(Event(false)) }
            .subscribeBy(
                onError = PurchaseFreePassStoryErrorHandler(this, purchasable),
                onNext = PurchaseFreePassStoryPurchasedHandler(this, purchasable)
            )
            .addTo(disposables)
    }
}
