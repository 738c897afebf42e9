/*
 * Adapts a flow of Apollo responses into a flow of horizontal story cover lists, handing each
 * response to MoreGenreStoryCoverMapCollector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.StorySectionWithOptionQuery
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryHorizontalCoverDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreGenreStoryCoverFlow(private val upstream: Flow<ApolloResponse<*>>) : Flow<List<StoryHorizontalCoverDto>> {
    override suspend fun collect(collector: FlowCollector<List<StoryHorizontalCoverDto>>) {
        (upstream as Flow<ApolloResponse<StorySectionWithOptionQuery.Data>>).collect(MoreGenreStoryCoverMapCollector(collector))
    }
}
