/*
 * Holds one chapter's publication time, free-unlock timing, price and purchase state as an
 * immutable value. The nullable timing fields may be absent.
 */
package com.evnetra.welnezo.data.dto

import org.joda.time.DateTime

data class NextChapterInfoDto(
    val chapterId: Int,
    val chapterIndex: Int,
    val publishedAt: DateTime?, // joda time
    val freedAt: DateTime?,
    val isTimeLeapFree: Boolean,
    val remainingTimeToFree: Int?,
    val freeDependencyChapterIndex: Int?,
    val freeDependencyPeriod: Int?,
    val name: String,
    val price: Int,
    val purchased: Boolean,
    val adsOn: Boolean,
    val isAdult: Boolean,
)
