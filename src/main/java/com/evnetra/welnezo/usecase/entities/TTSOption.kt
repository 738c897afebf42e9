/*
 * Groups the emotion, dpeId and speaker id used as text-to-speech options.
 */
package com.evnetra.welnezo.usecase.entities

data class TTSOption(
    val emotion: String,
    val dpeId: String,
    val speakerId: Int,
)
