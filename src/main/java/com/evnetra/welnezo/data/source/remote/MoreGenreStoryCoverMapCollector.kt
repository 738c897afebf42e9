/*
 * Maps each story section response to the horizontal cover fragments found in
 * listStoryByAppV3.list and emits that list to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryHorizontalCoverDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.StorySectionWithOptionQuery

class MoreGenreStoryCoverMapCollector(private val upstream: FlowCollector<List<StoryHorizontalCoverDto>>) :
    FlowCollector<ApolloResponse<StorySectionWithOptionQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<StorySectionWithOptionQuery.Data>) {
        // Null response data throws a NullPointerException here, and an empty list is emitted as
        // an empty list.
        upstream.emit(value.data!!.listStoryByAppV3.list.map { it.storyHorizontalCoverDto })
    }
}
