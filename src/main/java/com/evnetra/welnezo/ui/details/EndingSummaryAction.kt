/*
 * Handles a tap on the last-ending summary. It always asks the view model to show the final ending
 * first, then logs the tap with story name, story id, ending name and arrival rate, but only when
 * the fragment has an event sender.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.FinalEnding
import analytics.AnalyticsLogger

/** Records and forwards ending summary click actions to ViewModel handling. */
internal class EndingSummaryAction(
    private val fragment: DetailsFragment,
) : (FinalEnding.LastEndingSummary) -> Unit {

    override fun invoke(summary: FinalEnding.LastEndingSummary) {
        fragment.viewModel.showFinalEnding()
        fragment.eventSender?.let { eventSender ->
            val endingRawName = summary.endingRawName
            val arrivalRate = summary.arrivalRate
            // The numeric story id and arrival rate are turned into strings, and the arrival rate
            // is sent under the rare_ending key.
            AnalyticsLogger.logEvent(
                "touch_ending_in_story_detail",
                "story" to eventSender.storyName,
                "story_id" to eventSender.storyId.toString(),
                "ending_title" to endingRawName,
                "rare_ending" to arrivalRate.toString()
            )
        }
    }
}
