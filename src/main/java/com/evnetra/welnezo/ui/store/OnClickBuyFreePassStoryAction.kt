/*
 * Runs the product use case and sends its result on to a BuyFreePassStoryCollector built for this
 * item.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.model.Store
import io.sentry.android.core.internal.util.o
import com.evnetra.welnezo.usecase.GetProductsUseCase

internal class OnClickBuyFreePassStoryAction(
    private val viewModel: StoreViewModel,
    private val item: Store.ProductFreePassStory
) {
    suspend operator fun invoke() {
        // The use case is called with Params(true), and what `o` yields is handed to a new
        // collector for the same item.
        viewModel.productUseCase(GetProductsUseCase.Params(true))
            .o { BuyFreePassStoryCollector(viewModel, item)(it) }
    }
}
