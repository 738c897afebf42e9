/*
 * Holds one story cover's display and analytics data, passing author, genre and play type up to
 * StoryCoverBase by overriding its constructor properties.
 */
package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.model.types.PlayType
import text.TextResource

data class GenerationStoryCover(
    val storyId: Int,
    val title: String,
    val coverImageUrl: String?,
    val weekday: List<WeekdayTab>?,
    val isNew: Boolean,
    val isUp: Boolean,
    val labelGaParam: String,
    val statusGaParam: String,
    val isAdult: Boolean,
    override val authorName: String?,
    override val genreText: TextResource?,
    override val playType: PlayType
) : StoryCoverBase(
    authorName,
    genreText,
    playType
)
