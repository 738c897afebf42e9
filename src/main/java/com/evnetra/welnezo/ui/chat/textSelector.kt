/*
 * Function object that returns the text of a TextStyle chat.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Chat

internal object textSelector : (Chat.TextStyle) -> String {
    override fun invoke(p1: Chat.TextStyle): String {
        return p1.text
    }
}
