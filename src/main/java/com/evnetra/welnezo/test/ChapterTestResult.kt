/*
 * Mutable per-chapter test record, created empty by ChatTestLogger, which then adds errors to it.
 */
package com.evnetra.welnezo.test

data class ChapterTestResult(
    val chapterId: Int,
    val chapterIndex: Int,
    val chapterName: String,
    val totalBlock: MutableSet<String>,
    val visitBlock: MutableSet<String>,
    val visitCount: MutableMap<String, Int>,
    val error: MutableSet<TestError>
)
