package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Speech

/** Always returns false, whatever the speech. */
public val ProcGptChatNoOp: (Speech) -> Boolean = object : (Speech) -> Boolean {
    // Ignores its argument, so every speech is rejected.
    override fun invoke(it: Speech): Boolean = false
}
