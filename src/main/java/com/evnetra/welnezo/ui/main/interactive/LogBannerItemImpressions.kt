/*
 * Wraps the view model's banner impression logging as a function value; the triple stories row is
 * passed on unchanged.
 */
package com.evnetra.welnezo.ui.main.interactive

import app.home.state.HomeSectionItem

class LogBannerItemImpressions(
    private val viewModel: InteractiveTabViewModel
) : (HomeSectionItem.TripleStoriesRow) -> Unit {

    override fun invoke(banner: HomeSectionItem.TripleStoriesRow) {
        viewModel.logBannerItemImpressions(banner)
    }
}
