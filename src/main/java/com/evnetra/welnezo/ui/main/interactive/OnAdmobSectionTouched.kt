package com.evnetra.welnezo.ui.main.interactive

import app.home.state.StoryCoverItem2

class OnAdmobSectionTouched(
    private val viewModel: InteractiveTabViewModel
) : (StoryCoverItem2.AdmobStoryCover) -> Unit {

    override fun invoke(sectionModel: StoryCoverItem2.AdmobStoryCover) {
        // This uses sectionGaParam as the section, the same value LogAdmobStoryCoverView logs.
        viewModel.onSectionTouched(sectionModel.sectionGaParam)
    }
}
