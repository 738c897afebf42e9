/*
 * Maps each adult tab query response to one VerticalStoryCoverWithVersionDto, keeping the list
 * version and taking the vertical cover from every list item in order.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.AdultTabQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import kotlinx.coroutines.flow.FlowCollector

internal class AdultTabStoryCoverMapCollector(
    private val downstream: FlowCollector<VerticalStoryCoverWithVersionDto>,
) : FlowCollector<ApolloResponse<AdultTabQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<AdultTabQuery.Data>) {
        // A null data throws out of emit, since nothing here catches it.
        value.data!!.listStoryByAppV3.run {
            downstream.emit(
                VerticalStoryCoverWithVersionDto(
                    version = version,
                    storyCoverDto = list.map { it.storyVerticalCoverDto },
                ),
            )
        }
    }
}
