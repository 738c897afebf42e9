/*
 * Lets a chat item make a copy of itself with its speech option set or cleared.
 */
package com.evnetra.welnezo.model

interface Speech {
    val ttsOption: Chat.TTSOption?
    val texts: List<Chat.TextStyle>

    fun getCopyByTtsOrNull(
        option: Chat.TTSOption? = null,
        predicate: (Speech) -> Boolean
    ): Chat? {
        // A true predicate takes option, or the current one when option is null; false clears it
        // to null.
        val ttsOption = if (predicate(this)) option ?: this.ttsOption else null
        // Only Mine and Yours get copies; any other implementer returns null.
        return when (this) {
            is Chat.Mine -> copy(ttsOption = ttsOption)
            is Chat.Yours -> copy(ttsOption = ttsOption)
            else -> return null
        }
    }
}
