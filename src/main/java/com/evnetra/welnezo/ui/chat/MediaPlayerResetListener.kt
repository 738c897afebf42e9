/*
 * Resets the fragment's effect player whenever an effect finishes. Nothing happens if that player
 * is null.
 */
package com.evnetra.welnezo.ui.chat

import android.media.MediaPlayer

class MediaPlayerResetListener(val fragment: BaseChatFragment<*>) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.effectPlayer?.reset()
    }
}
