/*
 * Runs the shared error check on a current contest story query response and returns nothing.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListCurrentEpubContestStoryQuery

internal suspend fun checkWebNovelContestStoriesResponse(
    response: ApolloResponse<ListCurrentEpubContestStoryQuery.Data>,
) {
    response.checkResponseErrors()
}
