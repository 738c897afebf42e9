package com.evnetra.welnezo.state

/**
 * The guide over the chat: none, or the select guide naming the ending value a choice changes.
 */
sealed class ChatGuideState {
    object None : ChatGuideState()

    data class SelectGuide(val name: String) : ChatGuideState()
}
