/*
 * Holds shared story test state: results keyed by story id, LiveData channels for result and error
 * events, and the mode flags.
 */
package com.evnetra.welnezo.test

import androidx.lifecycle.MutableLiveData
import event.Event2

object StoryTestRegistry {

    /**
     * Keyed by story id, so lookups for unknown ids give null instead of throwing.
     */
    val storyTests = mutableMapOf<Int, StoryTestResult>()

    val testResultEvents = MutableLiveData<Event2<Unit>>()

    val testErrorEvents = MutableLiveData<Event2<TestError>>()

    var storyTestRecording = false

    var storyTestActive = false

    var storyTestPaused = false

    var storyTestForced = false

    /**
     * Testing counts as enabled when either the build flag or the forced flag is set.
     */
    fun isStoryTestEnabled() = StoryTestMode.storyTestMode || storyTestForced

    fun isStoryTestRunning() = isStoryTestEnabled() && storyTestActive

    fun getChapterTest(storyId: Int, chapterIndex: Int): ChapterTestResult? =
        storyTests[storyId]?.chapterResult?.get(chapterIndex)

    // Falls back to 0 when the story, chapter or block has no recorded value
    fun getChapterTestValue(storyId: Int, chapterIndex: Int, block: String): Int =
        getChapterTest(storyId, chapterIndex)?.visitCount?.get(block) ?: 0
}
