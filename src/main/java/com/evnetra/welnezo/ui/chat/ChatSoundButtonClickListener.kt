/*
 * Handles two click roles on the chat screen, chosen by action. Action 0 forwards to the view
 * model's chat-screen click, and any other value toggles the sound state, shows a matching toast
 * and, when switching off, asks for playback to stop.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.welnezo.R
import event.Event2
import text.ResourceText

/**
 * action 0: 채팅 화면 클릭 처리, 그 외: 사운드 on/off 전환
 */
class ChatSoundButtonClickListener(
    private val fragment: BaseChatFragment<*>,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment.viewModel as BaseChatViewModel).onChatScreenClick()
            }
            else -> {
                val viewModel = fragment.viewModel as BaseChatViewModel
                // Any state other than ON, including null, counts as off, so the click turns sound
                // on.
                if (viewModel.soundState.value == BaseChatViewModel.SoundBtnState.ON) {
                    viewModel.toastEvent.value =
                        Event2(ResourceText(R.string.chat_toast_title_turn_off_sound))
                    viewModel.mutableSoundState.value = BaseChatViewModel.SoundBtnState.OFF
                    // Only switching off emits soundStopEvent. Switching on just flips the state.
                    viewModel.soundStopEvent.value = Event2(Unit)
                } else {
                    viewModel.toastEvent.value =
                        Event2(ResourceText(R.string.chat_toast_title_turn_on_sound))
                    viewModel.mutableSoundState.value = BaseChatViewModel.SoundBtnState.ON
                }
            }
        }
    }
}
