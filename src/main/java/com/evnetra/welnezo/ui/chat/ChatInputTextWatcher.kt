/*
 * Keeps the chat input's counter, send icon, cancel button and length alert matched to the text on
 * every change. Only `onTextChanged` does any work.
 */
package com.evnetra.welnezo.ui.chat

import android.text.Editable
import android.text.TextWatcher
import com.evnetra.welnezo.R

class ChatInputTextWatcher(val chatInputView: ChatInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Text made only of spaces also counts as "0" and disables sending, even though it has
        // characters. The alert's visibility is left as it was.
        if (s.isNullOrBlank()) {
            val text = "0/${chatInputView.maxCount}"
            chatInputView.chatSend.setImageResource(R.drawable.ic_chat_send_disabled)
            chatInputView.textCount.text = text
            chatInputView.setCancelVisible(false)
        } else {
            val length = s.length
            val text = "$length/${chatInputView.maxCount}"
            chatInputView.textCount.text = text
            chatInputView.chatSend.setImageResource(R.drawable.ic_chat_send_enabled)
            chatInputView.setCancelVisible(true)
            // The alert shows as soon as the length reaches `maxCount`, not only beyond it. With
            // `maxCount` 100, 100 characters show "100/100" together with the alert.
            if (length >= chatInputView.maxCount) {
                chatInputView.setAlertVisible(true)
            } else {
                chatInputView.setAlertVisible(false)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
