/*
 * Describes one story cover for a vertical listing as display data plus boolean status flags.
 * Author, image, weekdays, genre key, timestamp and index are nullable and may be absent.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import org.joda.time.DateTime

/**
 * Generated equality and copy cover every field, including the Joda DateTime.
 */
data class VerticalStoryCoverEntity(
    val storyId: Int,
    val title: String,
    val authorName: String?,
    val coverImageUrl: String?,
    val weekday: List<WeekDayTabEntity>?,
    val genreTextKey: String?,
    val representedAt: DateTime?,
    val isHiatus: Boolean,
    val isNew: Boolean,
    val isUp: Boolean,
    val isTimeLeapFree: Boolean,
    val isFinished: Boolean,
    val isNovel: Boolean,
    val playTypeEntity: PlayTypeEntity,
    val isAdult: Boolean,
    val index: Int?
)
