package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery

@Suppress("unused")
internal suspend fun checkAdultUgcStoriesResponse(
    response: ApolloResponse<ListDailyPopularAdultUGCStoryQuery.Data>
) {
    // Only error checking is done here; the response is not mapped.
    checkResponseErrors(response)
}
