/*
 * Hands a shown TripleStoriesWithAdmobNativeRow model, unchanged, to the view model's
 * logSectionImpressions.
 */
package com.evnetra.welnezo.ui.main.interactive

import app.home.state.HomeSectionItem

class TripleStoriesShown(
    private val viewModel: InteractiveTabViewModel
) : Function1<HomeSectionItem.TripleStoriesWithAdmobNativeRow, Unit> {
    override fun invoke(model: HomeSectionItem.TripleStoriesWithAdmobNativeRow) {
        viewModel.logSectionImpressions(model)
    }
}
