/*
 * Holds the data for one banner; storyInfo and linkInfo are both nullable, so either may be
 * absent.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

data class BannerEntity(
    val id: Int,
    val type: BannerTypeEntity,
    val imageUrl: String,
    val title: String,
    val content: String,
    val storyInfo: StoryInfo?,
    val linkInfo: LinkInfo?
) {
    /**
     * Identifies a story by id, together with its play type.
     */
    data class StoryInfo(val storyId: Int, val playType: PlayTypeEntity)

    data class LinkInfo(val url: String, val isDeepLink: Boolean, val isExtraBrowser: Boolean)
}
