/*
 * Starts teaser playback once the media player is prepared, moving the view through Prepared to
 * Started.
 */
package com.evnetra.welnezo.ui.main.home

import android.media.MediaPlayer

class CommonTeaserPreparedListener(
    private val teaserView: CommonTeaserView,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        val state = teaserView.state
        // In Pause, preparing does not autoplay; otherwise playback restarts from position 0.
        if (state != CommonTeaserView.State.Pause) {
            teaserView.playbackPositionMs = 0
            teaserView.setState(CommonTeaserView.State.Prepared)
            teaserView.videoView.start()
            teaserView.setState(CommonTeaserView.State.Started)
        }
    }
}
