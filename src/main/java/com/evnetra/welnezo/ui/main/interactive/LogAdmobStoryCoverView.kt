/*
 * Sends an admob story cover to native ad view logging.
 */
package com.evnetra.welnezo.ui.main.interactive

import app.home.state.WeekdayStoryCoverItem

class LogAdmobStoryCoverView(
    private val viewModel: InteractiveTabViewModel
) : (WeekdayStoryCoverItem.AdmobStoryCover) -> Unit {

    override fun invoke(sectionModel: WeekdayStoryCoverItem.AdmobStoryCover) {
        // Only sectionGaParam is forwarded; the rest of the item is not used.
        viewModel.logNativeAdView(sectionModel.sectionGaParam)
    }
}
