/*
 * Passes the clicked direct ad to the view model's onClickDirectAd unchanged.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.DirectAd

class OnDirectAdClick(
    private val viewModel: InteractiveTabViewModel
) : (DirectAd) -> Unit {

    override fun invoke(directAd: DirectAd) {
        viewModel.onClickDirectAd(directAd)
    }
}
