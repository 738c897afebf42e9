/*
 * Groups the story, chapter and choice identifiers that locate one choice.
 */
package com.evnetra.welnezo.model

data class ChoiceStatisticsParam(
    val storyId: Int,
    val storyName: String,
    val chapterId: Int,
    val chapterIndex: Int,
    val choiceId: Int,
)
