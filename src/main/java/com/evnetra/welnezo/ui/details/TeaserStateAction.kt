/*
 * Reacts to teaser player state changes by showing a toast for an invalid cost, logging open, end
 * and play-time events through the fragment's event sender, and toggling the icon view. The icon
 * becomes visible only at END and invisible in any state not named in the when. INVALID_COST, OPEN
 * and TIME leave it unchanged.
 */
package com.evnetra.welnezo.ui.details

import android.view.View
import app.ui.binding.DetailScreenBinding
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.main.home.CommonTeaserView
import com.evnetra.welnezo.utils.showToastResource
import analytics.AnalyticsLogger

/** Updates teaser UI and analytics for player visibility and state transitions. */
internal class TeaserStateAction(
    private val binding: DetailScreenBinding,
    private val fragment: DetailsFragment,
) : (CommonTeaserView.State, Boolean, Int) -> Unit {

    override fun invoke(
        playbackState: CommonTeaserView.State,
        isReplay: Boolean,
        playTime: Int,
    ) {
        when (playbackState) {
            CommonTeaserView.State.INVALID_COST -> {
                showToastResource(fragment, R.string.common_toast_title_play_video_cost)
            }
            CommonTeaserView.State.OPEN -> {
                // The isReplay flag is sent as the toggle value with the event name.
                fragment.eventSender?.sendToggleEvent("view_teaser_video", isReplay)
            }
            CommonTeaserView.State.END -> {
                binding.iconView.visibility = View.VISIBLE
                fragment.eventSender?.sendToggleEvent("view_teaser_video_end", isReplay)
            }
            CommonTeaserView.State.TIME -> {
                fragment.eventSender?.let {
                    // playTime is read only in this branch, and every parameter is logged as a
                    // string.
                    AnalyticsLogger.logEvent(
                        eventName = "teaser_play_time",
                        params = *arrayOf(
                            "story_id" to it.storyId.toString(),
                            "story" to it.storyName,
                            "is_replay" to isReplay.toString(),
                            "play_time" to playTime.toString()
                        )
                    )
                }
            }
            else -> {
                // This branch covers every other state, and INVISIBLE hides the icon while keeping
                // its layout space.
                binding.iconView.visibility = View.INVISIBLE
            }
        }
    }
}
