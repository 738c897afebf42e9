/*
 * Forwards a top banner's id and type to the view model's trackTopBannerView.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.BannerCover

class BannerClick(
    private val viewModel: InteractiveTabViewModel
) : Function1<BannerCover, Unit> {
    override fun invoke(banner: BannerCover) {
        viewModel.trackTopBannerView(banner.id, banner.type)
    }
}
