/*
 * Turns a long press into a listener call on a chat holder, chosen and cast by eventId. Any
 * eventId outside 0 to 2 instead asks the chat fragment's view model to play messages.
 */
package com.evnetra.welnezo.holder

import android.view.View
import com.evnetra.welnezo.ui.chat.BaseChatFragment

class HolderLongClickListener(
    val holder: Any,
    val eventId: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (eventId) {
            0 -> {
                val w = holder as ChatDescriptionHolder
                w.listener.onDescriptionLongClick()
            }

            1 -> {
                val w = holder as ChatFullWidthImageHolder
                w.listener.onDismiss()
            }

            2 -> {
                val w = holder as ChatPlaceHolder
                w.listener.onDescriptionLongClick()
            }

            else -> {
                val fragment = holder as BaseChatFragment
                // Only this branch can report the press as consumed, by returning playMessages'
                // result.
                return fragment.viewModel.playMessages()
            }
        }
        return false
    }
}
