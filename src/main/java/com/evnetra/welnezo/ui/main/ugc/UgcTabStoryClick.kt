/*
 * Opens the detail screen for a story tapped on a normal tab, using the same UGC_LIST section
 * argument as the main list.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.model.UgcStoryCover

internal fun UgcTabStoryClick(cover: UgcStoryCover, viewModel: UgcViewModel) {
    viewModel.navigateToDetail(
        storyId = cover.storyId,
        playType = cover.playType,
        arg = DetailSectionEventArg.UGC_LIST
    )
}
