/*
 * Pairs an optional current language code with a list of story language entries.
 */
package com.evnetra.welnezo.usecase.entities

data class StoryBundleLanguagesEntity(
    val currentStoryLanguageCode: String?,
    val storyLanguageInfo: List<StoryLanguageEntity>
)
