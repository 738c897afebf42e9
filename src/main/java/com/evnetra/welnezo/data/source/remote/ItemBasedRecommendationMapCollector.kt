/*
 * Maps each item-based recommendation response to a list of vertical story cover fragments and
 * emits that list to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryVerticalCoverDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetItemBasedRecommendationQuery

class ItemBasedRecommendationMapCollector(private val upstream: FlowCollector<List<StoryVerticalCoverDto>>) :
    FlowCollector<ApolloResponse<GetItemBasedRecommendationQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetItemBasedRecommendationQuery.Data>) {
        // Throws a NullPointerException if the data, the recommendation list or any element of it
        // is null.
        upstream.emit(value.data!!.getItemBasedRecommendation!!.map { it!!.storyVerticalCoverDto })
    }
}
