/*
 * Keeps a speech only if its texts total under 220 characters: 100+119 passes, but 100+120 fails.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Speech

internal object ChatViewModelDoRequestGptScriptSpeechFilter : (Speech) -> Boolean {
    override fun invoke(speech : Speech) : Boolean {
        val textCount = speech.texts.sumBy { text -> text.text.length }
        return textCount < 220
    }
}
