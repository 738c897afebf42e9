/*
 * Immutable comment-report reason with display order, separator and selection flags, and optional
 * typed reason; isRealtimeUpdate may be null.
 */
package com.evnetra.welnezo.usecase.entities

data class CommentReportingReasonEntity(
    val reasonId: Int,
    val showOrder: Int,
    val title: String,
    val description: String?,
    val hasUnderSeparator: Boolean,
    val hasCustomReason: Boolean,
    val selected: Boolean,
    val inputReason: String?,
    val isRealtimeUpdate: Boolean?
)
