/*
 * Starts the player once it is prepared. When a script is given, it also tells the chat view model
 * that this script's voice has started, passing a new mutable copy of the script list. A null
 * script only starts playback.
 */
package com.evnetra.welnezo.ui.chat

import android.media.MediaPlayer
import com.evnetra.welnezo.usecase.entities.ScriptEntity

class ScriptPreparedListener(
    val player: MediaPlayer,
    val script: ScriptEntity.Normal?,
    val fragment: BaseChatFragment<*>
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        player.start()
        script?.let {
            val viewModel = fragment.viewModel as BaseChatViewModel
            viewModel.onVoiceStarted(script, viewModel.scriptList().toMutableList())
        }
    }
}
