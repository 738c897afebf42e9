/*
 * Handles the end of playback for one of two owners, chosen by `type`. Type 0 resets the chat
 * voice player, drops the finished clip from the view model's queue and starts the next one. Any
 * other type marks a teaser view as completed at its full duration.
 */
package com.evnetra.welnezo.ui.chat

import android.media.MediaPlayer
import com.evnetra.welnezo.ui.main.home.CommonTeaserView

class ChatCompletionHandler(
    val target: Any,
    val type: Int
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        when (type) {
            0 -> {
                val fragment = target as BaseChatFragment<*>
                fragment.voicePlayer?.reset()
                val viewModel = fragment.viewModel as BaseChatViewModel
                // `poll` removes the queue head, which must be the clip that just ended, before
                // `playNextVoice` runs.
                viewModel.voiceQueue.poll()
                viewModel.playNextVoice()
            }
            else -> {
                val view = target as CommonTeaserView
                view.playbackPosition = view.videoView.duration
                view.state = CommonTeaserView.State.Completed
            }
        }
    }
}
