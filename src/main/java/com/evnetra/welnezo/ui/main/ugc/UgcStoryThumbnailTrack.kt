/*
 * Records a thumbnail impression for a list story, sending its position, id, play type, title and
 * a fixed section label. Nothing is tracked when the view model's historyTracker is null.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.ui.main.history.HistoryEventTracker

internal fun UgcStoryThumbnailTrack(
    cover: UgcStoryCover,
    index: Int,
    viewModel: UgcViewModel
) {
    val storyTitle = cover.title
    viewModel.historyTracker?.let {
        HistoryEventTracker.trackStoryThumbnailView(
            index,
            cover.storyId,
            cover.playType,
            storyTitle,
            "\ub3c4\uc804\uc2a4\ud1a0\ub9ac_\ub9ac\uc2a4\ud2b8"
        )
    }
}
