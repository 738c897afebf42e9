/*
 * Immutable record of one today-best story, whose image URL and genre may be null.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

data class UgcTodayBestStoryEntity(
    val storyId: Int,
    val title: String,
    val imgUrl: String?,
    val genre: String?,
    val playType: PlayTypeEntity,
    val isAdult: Boolean
)
