/*
 * Wraps the recommendation response flow so that collecting it yields cover lists. The mapping
 * happens in a fresh ItemBasedRecommendationMapCollector made for each collect call.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryVerticalCoverDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetItemBasedRecommendationQuery

class ItemBasedRecommendationMapFlow(private val upstream: Flow<ApolloResponse<GetItemBasedRecommendationQuery.Data>>) :
    Flow<List<StoryVerticalCoverDto>> {
    override suspend fun collect(collector: FlowCollector<List<StoryVerticalCoverDto>>) {
        upstream.collect(ItemBasedRecommendationMapCollector(collector))
    }
}
