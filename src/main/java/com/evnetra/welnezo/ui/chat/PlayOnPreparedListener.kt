/*
 * Starts playback as soon as preparation finishes. It starts the player it was built with, not the
 * `mp` argument.
 */
package com.evnetra.welnezo.ui.chat

import android.media.MediaPlayer

class PlayOnPreparedListener(val player: MediaPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        player.start()
    }
}
