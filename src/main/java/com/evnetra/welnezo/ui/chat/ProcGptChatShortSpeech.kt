package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Speech

/** True when the total text length of the speech is below 220 characters. */
public val ProcGptChatShortSpeech: (Speech) -> Boolean = object : (Speech) -> Boolean {
    override fun invoke(it: Speech): Boolean {
        // Empty texts sum to 0 and pass. Texts of 100 and 120 characters total 220 and fail.
        return it.texts.sumOf { it.text.length } < 220
    }
}
