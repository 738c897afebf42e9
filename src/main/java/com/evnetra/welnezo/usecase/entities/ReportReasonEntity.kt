/*
 * Immutable report reason with display order, text, separator and custom-input flags, selection
 * state and optional typed reason.
 */
package com.evnetra.welnezo.usecase.entities

data class ReportReasonEntity(
    val reasonId: Int,
    val showOrder: Int,
    val title: String,
    val description: String?,
    val hasUnderSeparator: Boolean,
    val hasCustomReason: Boolean,
    val selected: Boolean,
    val inputReason: String?,
    val isRealtimeUpdate: Boolean?,
)
