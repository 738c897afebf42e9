package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.StoreTab

/** Opens the ads tab of the store. */
internal class SkipAdsStoreAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        // Always opens the store on the ads tab, never another tab.
        fragment.viewModel.navigateToStore(StoreTab.ADS)
    }
}
