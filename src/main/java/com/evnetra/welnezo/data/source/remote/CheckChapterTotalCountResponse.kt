/*
 * Checks a chapter-list response for errors by handing it to the shared checkResponseErrors
 * routine.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ChapterListQuery

internal suspend fun checkChapterTotalCountResponse(
	response: ApolloResponse<ChapterListQuery.ChapterListData>
) {
	checkResponseErrors(response)
}
