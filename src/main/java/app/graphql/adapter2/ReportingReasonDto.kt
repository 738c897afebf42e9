/*
 * Immutable value holding a report reason's order, text and display flags.
 */
package app.graphql.adapter2

data class ReportingReasonDto(
    val reasonId: Int,
    val showOrder: Int,
    val title: String,
    val description: String?,
    val hasUnderSeparator: Boolean,
    val hasCustomReason: Boolean,
    val isRealtimeUpdate: Boolean?,
)
