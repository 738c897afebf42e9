package com.evnetra.welnezo.ui.main.interactive

import app.home.state.StoryCoverItem2

class LogAdmobStoryCoverView(
    private val viewModel: InteractiveTabViewModel
) : (StoryCoverItem2.AdmobStoryCover) -> Unit {

    override fun invoke(sectionModel: StoryCoverItem2.AdmobStoryCover) {
        // Only the cover's sectionGaParam is logged, and no other cover fields are passed.
        viewModel.logNativeAdView(sectionModel.sectionGaParam)
    }
}
