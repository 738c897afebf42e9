package com.evnetra.welnezo.ui.details

import app.welnezo.ending.InteractiveStateMapper
import ending.synopsisOf
import com.evnetra.welnezo.model.StoryMakers
import event.Event2

/** Publishes credit data for the current synopsis. */
internal class SynopsisCreditClickAction(
    private val fragment: DetailsFragment,
) : (StoryMakers) -> Unit {

    override fun invoke(storyMakers: StoryMakers) {
        val synopsisViewModel = fragment.viewModel
        // Every lookup must succeed: missing story info, a failed mapping, or missing playback
        // state or synopsis ends the click without an event.
        val rawStoryDetails = synopsisViewModel.storyInfo.value ?: return
        val storyDetails = InteractiveStateMapper.toStoryDetails(rawStoryDetails) ?: return
        val playbackStateData = synopsisViewModel.playbackState.value ?: return
        val synopsis = playbackStateData.synopsisOf() ?: return
        // Credits come from the synopsis, not the storyMakers argument. No dialog event is posted
        // when the synopsis has no makers.
        synopsis.makers?.let {
            synopsisViewModel.mutableCreditDialogEvent.value = Event2(
                CreditDialog.CreditData(
                    storyDetails.id,
                    synopsis.storyName,
                    it
                )
            )
        }
    }
}
