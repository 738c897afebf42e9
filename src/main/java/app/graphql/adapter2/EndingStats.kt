/*
 * Holds ending data in two views: EndingInfo lists each ending's details with an optional per-user
 * record, and endingWithStats pairs a percentage with only an ending id. Nothing here links the
 * two lists beyond their shared endingId values.
 */
package app.graphql.adapter2

import org.joda.time.DateTime

data class EndingStats(
    val endingInfo: EndingInfo,
    val endingWithStats: List<EndingWithStat>,
) {
    /**
     * Overrides the generated toString, so the printed label is EndingStatsDto rather than the
     * class name. The nested types below do the same with their own fixed labels.
     */
    override fun toString(): String =
        "EndingStatsDto(endingInfo=$endingInfo, endingWithStats=$endingWithStats)"

    /**
     * The user record is nullable, and toString prints both parts under the label Ending.
     */
    data class Ending2(
        val ending: EndingDetail,
        val userHasEnding: UserHasEnding?,
    ) {
        override fun toString(): String =
            "Ending(ending=$ending, userHasEnding=$userHasEnding)"
    }

    data class EndingDetail(
        val endingId: Int,
        val displayName: String,
        val shareKey: String,
        val isFinal: Boolean,
        val imageFile: EndingImageFile?,
    ) {
        override fun toString(): String =
            "Ending1(endingId=$endingId, displayName=$displayName, shareKey=$shareKey, isFinal=$isFinal, imageFile=$imageFile)"
    }

    data class UserHasEnding(
        val createdAt: DateTime,
        val customName: String?,
        val updatedAt: DateTime,
    )

    data class EndingImageFile(
        val link: String,
    ) {
        override fun toString(): String = "ImageFile(link=$link)"
    }

    data class EndingWithStat(
        val percentage: Double,
        val ending: EndingId,
    )

    data class EndingId(
        val endingId: Int,
    ) {
        override fun toString(): String = "Ending2(endingId=$endingId)"
    }

    data class EndingInfo(
        val endings: List<Ending2>
    )
}
