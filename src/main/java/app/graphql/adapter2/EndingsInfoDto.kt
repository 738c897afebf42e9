/*
 * Wraps ending info as a total count and a list in which each entry pairs an ending with a
 * nullable user record; both wrappers keep __typename beside the inner DTO.
 */
package app.graphql.adapter2

data class EndingsInfoDto(
    val endingInfo: EndingInfo,
) {
    data class EndingInfo(
        val numTotalEnding: Int,
        val endings: List<Ending>
    )

    data class Ending(
        val userHasEnding: UserHasEnding?,
        val ending: Ending1,
    )

    data class UserHasEnding(
        val __typename: String,
        val userHasEndingDto: UserHasEndingDto
    )

    data class Ending1(
        val __typename: String,
        val endingDto: EndingDto
    )
}
