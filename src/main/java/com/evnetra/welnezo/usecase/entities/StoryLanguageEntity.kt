/*
 * Pairs a story id with a language code and the text shown for that language.
 */
package com.evnetra.welnezo.usecase.entities

data class StoryLanguageEntity(
    val storyId: Int,
    val code: String,
    val display: String,
)
