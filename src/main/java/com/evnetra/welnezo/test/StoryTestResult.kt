package com.evnetra.welnezo.test

/**
 * chapterResult is keyed by chapter index; a missing chapter gives a null lookup.
 */
data class StoryTestResult(
    val storyId: Int,
    val storyName: String,
    val chapterResult: MutableMap<Int, ChapterTestResult>
)
