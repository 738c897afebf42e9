/*
 * Sends the given direct ad straight to the view model's onClickDirectAd handler.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.DirectAd

class DirectAdOpened(
    private val viewModel: InteractiveTabViewModel
) : Function1<DirectAd, Unit> {
    override fun invoke(ad: DirectAd) {
        viewModel.onClickDirectAd(ad)
    }
}
