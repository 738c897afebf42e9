/*
 * Records a today-best thumbnail impression, sending its index, id, play type and title under its
 * own fixed section label, which differs from the list label. Nothing is sent while the view
 * model's historyTracker is null.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcTodayBestStoryCover
import com.evnetra.welnezo.ui.main.history.HistoryEventTracker

internal fun UgcTodayBestThumbnailTrack(
    cover: UgcTodayBestStoryCover,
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
            "\ub3c4\uc804\uc2a4\ud1a0\ub9ac_\uc7a5\ub974\ubcc4\ubca0\uc2a4\ud2b8"
        )
    }
}
