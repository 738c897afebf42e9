/*
 * Logs a share event when the fragment has an event sender, then publishes the story id as a
 * string message event.
 */
package com.evnetra.welnezo.ui.details

import app.welnezo.ending.storyDetailsOrNull
import analytics.AnalyticsLogger
import event.Event2

/** Publishes a share action for the synopsis story. */
internal class SynopsisShareAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.eventSender?.let {
            AnalyticsLogger.logEvent(
                "share_in_detail",
                "story" to it.storyName,
                "story_id" to it.storyId
            )
        }
        // The log is sent even when the story-details lookup below fails and no message is
        // published.
        val synopsisViewModel = fragment.viewModel
        val storyDetails = synopsisViewModel.bottomSheetState.value?.storyDetailsOrNull() ?: return
        synopsisViewModel.mutableMessageEvent.value = Event2(storyDetails.id.toString())
    }
}
