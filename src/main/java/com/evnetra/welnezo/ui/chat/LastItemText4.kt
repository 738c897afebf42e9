/*
 * Function object that returns the text of a chat text style.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Chat

object LastItemText4 : (Chat.TextStyle) -> String? by ({ it.text })
