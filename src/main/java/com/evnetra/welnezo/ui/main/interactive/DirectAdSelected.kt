/*
 * Hands the given direct ad directly to the view model's onClickDirectAd handler.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.DirectAd

class DirectAdSelected(
    private val viewModel: InteractiveTabViewModel
) : Function1<DirectAd, Unit> {
    override fun invoke(ad: DirectAd) {
        viewModel.onClickDirectAd(ad)
    }
}
