/*
 * Checks a story-info response for errors by handing it to the same checkResponseErrors routine
 * that chapter lists use.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.GetWebNovelStoryInfoQuery

internal suspend fun checkWebNovelDetailResponse(
	response: ApolloResponse<GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData>
) {
	checkResponseErrors(response)
}
