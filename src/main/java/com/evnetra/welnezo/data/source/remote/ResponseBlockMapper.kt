/*
 * Extracts the start-story DTO from a story-meta query response; it throws if the data is null or
 * belongs to another operation type.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.StoryMetaQuery
import com.apollographql.apollo3.api.ApolloResponse

object ResponseBlockMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Any> {
    override fun apply(it: ApolloResponse<*>): Any =
        checkNotNull(it.data).let { data ->
            (data as StoryMetaQuery.StoryMetaData).getStoryV3.startStoryDto
        }
}
