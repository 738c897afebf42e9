/*
 * Opens the ending statistics screen for the current chapter by posting a navigation event, then
 * logs the stats button touch.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.R
import event.Event
import analytics.AnalyticsLogger
import analytics.ScreenTracker

class NextEpisodeStatsAction(
    private val fragment: FinishChapterFragment
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // With a null chapter state nothing is posted, but the analytics below still run.
        viewModel.chapterState.value?.let { model ->
            viewModel.mutableNavigation.setValue(
                Event(
                    NavigationEvent.ToChatEndingStats(
                        R.id.action_navChatEnding_to_navChatEndingStats,
                        model.chapterId

                    )
                )
            )
        }

        // The story value joins the name and chapter id with an underscore, so name A and chapter
        // 3 give A_3.
        fragment.episodeTab?.let {
            AnalyticsLogger.logEvent(
                "touch_stats_in_percent_button",
                Pair("screen", ScreenTracker.currentScreen),
                Pair("story", "${it.storyName}_${it.chapterId}")
            )
        }
    }

}
