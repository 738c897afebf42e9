/*
 * Immutable story cover record with id, title, optional author, image, weekdays and genre key,
 * status flags and play type.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity

/**
 * Data-class equality treats a null weekday list and an empty one as different values.
 */
data class SquareStoryCoverEntity(
    val storyId: Int,
    val title: String,
    val authorName: String?,
    val coverImageUrl: String?,
    val weekday: List<WeekDayTabEntity>?,
    val genreTextKey: String?,
    val isHiatus: Boolean,
    val isNew: Boolean,
    val isUp: Boolean,
    val isFinished: Boolean,
    val playTypeEntity: PlayTypeEntity,
    val isAdult: Boolean
)
