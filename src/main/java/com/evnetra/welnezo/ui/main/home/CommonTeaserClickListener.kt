/*
 * Handles clicks on a teaser view, acting on its video playback.
 */
package com.evnetra.welnezo.ui.main.home

import android.view.View

class CommonTeaserClickListener(
    private val teaserView: CommonTeaserView,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 toggles: playing requests WillPause, else a visible pause animation restarts the
        // video, else a visible play animation stops it; any other mode always stops.
        when (mode) {
            0 -> {
                if (teaserView.videoView.isPlaying) {
                    teaserView.setState(CommonTeaserView.State.WillPause)
                } else if (teaserView.viewPauseAnimation.visibility == View.VISIBLE) {
                    teaserView.startVideo()
                } else if (teaserView.viewPlayAnimation.visibility == View.VISIBLE) {
                    teaserView.stopVideo()
                }
            }

            else -> {
                teaserView.stopVideo()
            }
        }
    }
}
