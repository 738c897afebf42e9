/*
 * Opens the detail screen for a today-best story, tagged with UGC_POPULAR rather than the UGC_LIST
 * argument that list taps use.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.model.UgcTodayBestStoryCover

internal fun UgcTodayBestStoryClick(storyCover: UgcTodayBestStoryCover, viewModel: UgcViewModel) {
    viewModel.navigateToDetail(
        storyId = storyCover.storyId,
        playType = storyCover.playType,
        arg = DetailSectionEventArg.UGC_POPULAR
    )
}
