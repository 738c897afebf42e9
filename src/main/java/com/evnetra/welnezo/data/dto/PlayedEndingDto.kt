/*
 * Bundles a story id with one ending, the user's record of it, and the query's additional cards.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.EndingDto
import app.graphql.adapter2.UserHasEndingDto
import app.graphql.operation.GetPlayedEndingQuery

data class PlayedEndingDto(
    val storyId: Int,
    val endingDto: EndingDto,
    val userHasEndingDto: UserHasEndingDto,
    val additionalCards: List<GetPlayedEndingQuery.AdditionalCard>
)
