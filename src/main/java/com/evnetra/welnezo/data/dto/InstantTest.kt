/*
 * Holds one instant-test payload as Moshi reads it: the story and chapter objects, script and
 * starting-block strings, and user props and items kept as plain strings. It also holds the
 * previous ending, five typed lists and a studio-validation flag.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantTest(
    val story: InstantTestStory,
    val chapter: InstantTestChapter,
    val chapterScript: String,
    val chapterStartingBlock: String,
    val playStartingBlock: String,
    val userProps: String,
    val userItems: String,
    val previousEnding: InstantTestPreviousEnding,
    val items: List<InstantTestItem>,
    val props: List<InstantTestProp>,
    val chrs: List<InstantTestChr>,
    val backgrounds: List<InstantTestBackground>,
    val endings: List<InstantTestEnding>,
    val passedStudioValidation: Boolean,
)
