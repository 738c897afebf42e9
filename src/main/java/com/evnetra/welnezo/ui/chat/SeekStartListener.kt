/*
 * Once the player is prepared, it seeks to `position` in milliseconds and only then starts, so
 * playback resumes from that point.
 */
package com.evnetra.welnezo.ui.chat

import android.media.MediaPlayer

class SeekStartListener(val player: MediaPlayer, val position: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        player.seekTo(position)
        player.start()
    }
}
