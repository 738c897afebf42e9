/*
 * Immutable record holding ending ids, optional custom text, an update time and two report flags.
 */
package app.graphql.adapter2

import org.joda.time.DateTime

data class UserHasEndingDto(
    val uheId: Int,
    val endingId: Int,
    val customDescription: String?,
    val customName: String?,
    val updatedAt: DateTime,
    val hasNewPlayerReport: Boolean,
    val hasPlayerReport: Boolean,
)
