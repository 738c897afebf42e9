/*
 * Publishes a credit dialog event for the story shown in the synopsis. It reads the story details
 * from the bottom sheet state and the synopsis from the synopsis state, and returns silently if
 * either one is absent.
 */
package com.evnetra.welnezo.ui.details

import app.welnezo.ending.storyDetailsOrNull
import app.welnezo.ending.synopsisOf
import com.evnetra.welnezo.model.StoryMakers
import event.Event2

/** Publishes credit data for the current synopsis. */
internal class SynopsisCreditClickAction(
    private val fragment: DetailsFragment,
) : (StoryMakers) -> Unit {

    override fun invoke(storyMakers: StoryMakers) {
        val synopsisViewModel = fragment.viewModel
        // All three lookups must succeed, because the dialog needs the story id from the bottom
        // sheet and the name and makers from the synopsis.
        val storyDetails = synopsisViewModel.bottomSheetState.value?.storyDetailsOrNull() ?: return
        val playbackStateData = synopsisViewModel.synopsisState.value ?: return
        val synopsis = playbackStateData.synopsisOf() ?: return
        // When the synopsis has no makers, no event is sent.
        synopsis.getMakers()?.let {
            synopsisViewModel.mutableCreditDialogEvent.value = Event2(
                CreditDialog.Data(
                    storyDetails.id,
                    synopsis.getStoryName(),
                    it
                )
            )
        }
    }
}
