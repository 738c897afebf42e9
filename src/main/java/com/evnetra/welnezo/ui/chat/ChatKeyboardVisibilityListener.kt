/*
 * Reacts to a true/false signal. True hides `imageTwo`, the empty view and the dim view and pads
 * the list bottom by 87 dp. False shows them again and pads by `paddingBottom` plus the dim view's
 * height. Either way the list then jumps to its last chat.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.app.core.utils.floatDpToPx
import app.ui.binding.ChatScreenBinding

internal class ChatKeyboardVisibilityListener(private val thisWith: ChatScreenBinding, private val fragment: BaseChatFragment<*>): Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        val visibilityValue: Int
        with(fragment) {
            with(thisWith) {
                visibilityValue = if (booleanValue) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                imageTwo.visibility = visibilityValue
                emptyView.visibility = visibilityValue
                dimView.visibility = visibilityValue

                val rv = fadingRecyclerView
                val endPadding =
                    floatDpToPx(requireContext(), 87f)
                if (booleanValue) {
                    rv.setPadding(0, 0, 0, endPadding)
                } else {
                    rv.setPadding(0, 0, 0, paddingBottom + dimView.layoutParams.height)
                }
                // Skipped on an empty adapter, where the last index would be -1.
                if (getChatAdapter().itemCount > 0) {
                    fadingRecyclerView.scrollToPosition(getChatAdapter().itemCount - 1)
                }
            }
        }
    }
}
