package com.evnetra.welnezo.ui.freepass

import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.MutableLiveData
import app.welnezo.ending.ErrorState
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.RequestPageUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import event.Event
import ui.base.DisposableViewModel

/**
 * Holds the purchase dialog data and the one-shot events that the purchase handlers in this
 * package post to.
 */
class FreePassStoryPurchaseViewModel(
    private val schedulerProvider: FlowSource,
    private val purchaseUseCase: RequestPageUseCaseImpl,
    internal val contentHandler: CurrentUserUseCaseImpl
) : DisposableViewModel() {

    /**
     * Null until dialog data is set. A NotEnoughCoin failure emits nothing while this is null.
     */
    internal var dialogState: FreePassStoryPurchaseDialog.PurchaseDialogData? = null

    /**
     * Internal so the handlers can post here. Observers use the public aliases.
     */
    internal val purchasableEvent: MutableLiveData<Event<FreePassState.Purchasable>> = MutableLiveData()
    val purchasable = purchasableEvent

    internal val purchaseStateEvent: MutableLiveData<Event<FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction>> = MutableLiveData()
    val purchaseState = purchaseStateEvent

    internal val navigationEvent: MutableLiveData<Event<NavigationEvent>> = MutableLiveData()
    val navigation = navigationEvent

    internal val errorEvent: MutableLiveData<Event<ErrorState>> = MutableLiveData()
    val error = errorEvent
}
