/*
 * Pairs one storyId with its finished flag and two DetailEnding lists.
 */
package com.evnetra.welnezo.model

data class HomeStoryEndings(
    val storyId: Int,
    val isFinished: Boolean,
    val endings: List<DetailEnding.Ending>,
    val previewEndings: List<DetailEnding.PreviewEnding>,
)
