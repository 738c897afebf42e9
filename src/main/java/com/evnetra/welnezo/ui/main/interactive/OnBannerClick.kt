/*
 * Passes the clicked banner cover to the view model's onClickBanner unchanged.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.BannerCover

/**
 * 배너 클릭 람다.
 */
class OnBannerClick(
    private val viewModel: InteractiveTabViewModel
) : (BannerCover) -> Unit {

    override fun invoke(banner: BannerCover) {
        viewModel.onClickBanner(banner)
    }
}
