package com.evnetra.welnezo.test

/**
 * chapterResult is keyed by chapter index. When it is null, every chapter lookup returns null.
 */
data class StoryTestResult(
    val storyId: Int,
    val storyName: String,
    val chapterResult: Map<Int, ChapterTestResult>?
)
