/*
 * Combines StoryDetails with property, episode and ending lists, where only finalEnding may be
 * null.
 */
package com.evnetra.welnezo.model

data class NovelDetail(
    val detail: StoryDetails,
    val properties: List<Property>,
    val episodes: List<Episode>,
    val finalEnding: FinalEnding?,
    val endings: List<DetailEnding.Ending>,
    val previewEndings: List<DetailEnding.PreviewEnding>,
)
