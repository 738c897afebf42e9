/*
 * Describes one story test failure, naming both story and chapter.
 */
package com.evnetra.welnezo.test

data class TestError(
    val error: String,
    val storyName: String,
    val chapterName: String,
    val chapterIndex: Int,
    val storyId: Int,
    val chapterId: Int
)
