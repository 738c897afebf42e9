/*
 * Runs the shared error check on a daily popular story query response and returns nothing.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListDailyPopularUGCStoryQuery

internal suspend fun checkMostPopularStoriesResponse(
    response: ApolloResponse<ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData>,
) {
    response.checkResponseErrors()
}
