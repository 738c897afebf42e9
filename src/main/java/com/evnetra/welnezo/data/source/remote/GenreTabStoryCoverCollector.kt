/*
 * Converts each genre-tab response into a VerticalStoryCoverWithVersionDto and emits it
 * downstream. The DTO holds the list's version and the vertical cover of every story in it, kept
 * in list order.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GenreTabQuery

class GenreTabStoryCoverCollector(
    private val upstream: FlowCollector<VerticalStoryCoverWithVersionDto>,
) : FlowCollector<ApolloResponse<GenreTabQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GenreTabQuery.Data>) {
        val getValue = value.data

        // A response without data throws at getValue!!. An empty story list yields an empty cover
        // list.
        val verticalStoryCover = VerticalStoryCoverWithVersionDto(
            getValue!!.listStoryByAppV3.version,
            getValue.listStoryByAppV3.list.map { it.storyVerticalCoverDto }
        )

        upstream.emit(verticalStoryCover)
    }
}
