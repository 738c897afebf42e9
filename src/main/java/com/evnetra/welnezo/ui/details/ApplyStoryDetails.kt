/*
 * Publishes one StoryDetail to the view model. The bottom sheet gets the details and remaining
 * episode time, and the synopsis state gets the synopsis. A details ad is then requested.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.DirectAdType
import com.evnetra.welnezo.model.details.interactive.StoryDetail
import app.welnezo.ending.BottomSheetState
import app.welnezo.ending.SynopsisState

fun DetailsViewModel.applyStoryDetails(details: StoryDetail) {
    storyInfoSource.value = BottomSheetState.Loaded(detailsInfo = details.detail, remainTime = details.episodeRemainTime, navigationState = detailsNavigation)
    playbackStateSource.value = SynopsisState.Data(details.synopsis)
    loadDirectAd(DirectAdType.Details)
}
