/*
 * Error checks for adult UGC story responses; both overloads only delegate to checkResponseErrors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery

internal suspend fun checkAdultUgcStoriesResponse(response: ApolloResponse<*>) {
    checkResponseErrors(response)
}

/**
 * JvmName avoids a JVM signature clash, since both overloads erase to ApolloResponse.
 */
@Suppress("unused")
@JvmName("checkDailyPopularAdultUgcStoriesResponse")
internal suspend fun checkAdultUgcStoriesResponse(
    response: ApolloResponse<ListDailyPopularAdultUGCStoryQuery.Data>
) {
    checkResponseErrors(response)
}
