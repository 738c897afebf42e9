/*
 * Handles two click roles on the chat screen, chosen by action. Action 0 hides the clicked view
 * and then hides the chat without animation. Any other value toggles the TTS state, shows a
 * matching toast and, when switching off, asks for speech to stop.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.welnezo.R
import event.Event2
import text.ResourceText

/**
 * action 0: 클릭된 view를 숨기고 채팅을 숨김, 그 외: TTS on/off 전환
 */
class ChatTtsButtonClickListener(
    private val fragment: BaseChatFragment<*>,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                v.visibility = View.GONE
                (fragment.viewModel as BaseChatViewModel).setChatHidden(true, animated = false)
            }
            else -> {
                val viewModel = fragment.viewModel as BaseChatViewModel
                // Any state other than ON, including null, counts as off, so the click turns TTS
                // on.
                if (viewModel.ttsState.value == BaseChatViewModel.SoundBtnState.ON) {
                    viewModel.toastEvent.value =
                        Event2(ResourceText(R.string.chat_toast_title_turn_off_tts))
                    viewModel.mutableTtsState.value = BaseChatViewModel.SoundBtnState.OFF
                    // Only switching off emits ttsStopEvent. Switching on just flips the state.
                    viewModel.ttsStopEvent.value = Event2(Unit)
                } else {
                    viewModel.toastEvent.value =
                        Event2(ResourceText(R.string.chat_toast_title_turn_on_tts))
                    viewModel.mutableTtsState.value = BaseChatViewModel.SoundBtnState.ON
                }
            }
        }
    }
}
