/*
 * Describes one report reason option, with its display order, title and optional description.
 */
package app.graphql.adapter2

data class StoryReportReasonDto(
    val reasonId: Int,
    val showOrder: Int,
    val title: String,
    val description: String?,
    val hasCustomReason: Boolean,
    val hasUnderSeparator: Boolean,
    val isRealtimeUpdate: Boolean?,
)
