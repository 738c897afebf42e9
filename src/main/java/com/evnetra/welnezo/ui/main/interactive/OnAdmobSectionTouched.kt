/*
 * Reports a touch on an admob story cover to the view model, using only the item's sectionGaParam
 * as the section.
 */
package com.evnetra.welnezo.ui.main.interactive

import app.home.state.WeekdayStoryCoverItem

class OnAdmobSectionTouched(
    private val viewModel: InteractiveTabViewModel
) : (WeekdayStoryCoverItem.AdmobStoryCover) -> Unit {

    override fun invoke(sectionModel: WeekdayStoryCoverItem.AdmobStoryCover) {
        viewModel.onSectionTouched(sectionModel.sectionGaParam)
    }
}
