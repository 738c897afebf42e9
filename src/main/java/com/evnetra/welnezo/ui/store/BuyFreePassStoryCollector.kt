/*
 * Passes the product id to an Int `collect` extension, together with the view model and the
 * free-pass story item.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.model.Store

internal class BuyFreePassStoryCollector(
    private val viewModel: StoreViewModel,
    private val item: Store.ProductFreePassStory
) {
    suspend operator fun invoke(productId: Int) = productId.collect(viewModel, item)
}
