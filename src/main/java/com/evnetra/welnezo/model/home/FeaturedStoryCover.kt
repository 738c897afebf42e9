/*
 * Describes a featured story cover that always passes null author name and genre text to
 * StoryCoverBase and forwards only playType.
 */
package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.model.types.PlayType

data class FeaturedStoryCover(
    val storyId: Int,
    val storyName: String,
    val coverImageFile: String?,
    val labelGaParam: String,
    val statusGaParam: String,
    override val playType: PlayType,
) : StoryCoverBase(authorName = null, genreText = null, playType = playType)
