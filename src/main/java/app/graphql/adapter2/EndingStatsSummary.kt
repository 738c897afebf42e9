/*
 * Holds an ending summary in two lists, each with its own ending types. The first pairs each
 * ending's id and display name with the user's optional custom name and Joda update time. The
 * second pairs an id with a percentage.
 */
package app.graphql.adapter2

import org.joda.time.DateTime

data class EndingStatsSummary(
    val endingInfo: EndingInfo,
    val endingWithStats: List<EndingWithStat>
) {
    data class EndingInfo(
        val endings: List<Ending>
    )

    data class Ending(
        val ending: Ending1,
        val userHasEnding: UserHasEnding?
    )

    data class Ending1(
        val endingId: Int,
        val displayName: String
    )

    /**
     * Nullable in Ending: absent when the user has no record for that ending.
     */
    data class UserHasEnding(
        val customName: String?,
        val updatedAt: DateTime
    )

    data class EndingWithStat(
        val percentage: Double,
        val ending: Ending2
    )

    data class Ending2(
        val endingId: Int
    )
}
