package com.evnetra.welnezo.ui.item

import domain.ItemsUseCase
import com.evnetra.welnezo.usecase.impl.InstantTestItemsUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource

class InstantTestItemsViewModel(
    val schedulerProvider: FlowSource,
    itemsUseCase: InstantTestItemsUseCaseImpl,
) : ItemsBaseViewModel(){
    /**
     * The concrete use case is exposed through the ItemsUseCase type that the dialog calls.
     */
    val itemsUseCase: ItemsUseCase = itemsUseCase
}
