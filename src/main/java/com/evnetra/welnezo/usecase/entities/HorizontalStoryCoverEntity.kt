/*
 * Immutable snapshot of one story's data: ID, texts, counts, status flags and play type. Author
 * name, cover URL and genre key may be null; all other fields are required.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

data class HorizontalStoryCoverEntity(
    val storyId: Int,
    val title: String,
    val oneLineDesc: String,
    val authorName: String?,
    val viewCount: Int,
    val likeCount: Int,
    val commentCount: Int,
    val isUp: Boolean,
    val isFinished: Boolean,
    val isHiatus: Boolean,
    val isTimeLeapFree: Boolean,
    val coverImageUrl: String?,
    val genreTextKey: String?,
    val playTypeEntity: PlayTypeEntity,
    val isAdult: Boolean
)
