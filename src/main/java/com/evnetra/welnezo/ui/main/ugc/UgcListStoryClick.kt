/*
 * Opens the detail screen for a story tapped in the list, tagging the navigation with the UGC_LIST
 * section argument.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.model.UgcStoryCover

internal fun UgcListStoryClick(cover: UgcStoryCover, viewModel: UgcViewModel) {
    viewModel.navigateToDetail(
        storyId = cover.storyId,
        playType = cover.playType,
        arg = DetailSectionEventArg.UGC_LIST
    )
}
