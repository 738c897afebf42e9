/*
 * Runs the shared error check on a daily current contest story query response; the function itself
 * returns nothing.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListDailyCurrentEpubContestStoryQuery

internal suspend fun checkWebNovelContestStoriesByMostPopularResponse(
    response: ApolloResponse<ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEpubContestStoryData>,
) {
    response.checkResponseErrors()
}
