/*
 * Immutable value carrying what a story's more-info action needs; index may be null.
 */
package com.evnetra.welnezo.ui.main.home.list

import com.evnetra.welnezo.model.types.PlayType

data class ReadingStoryMoreInfo(
    val storyId: Int,
    val storyName: String,
    val playType: PlayType,
    val readingId: Int,
    val analyticsSectionParam: String,
    val index: Int?,
    val label: String
)
