/*
 * Runs the shared checkResponseErrors on a single chapter comment response and adds no checks of
 * its own.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.GetChapterCommentQuery

@Suppress("unused")
internal suspend fun checkCommentResponse(
    response: ApolloResponse<GetChapterCommentQuery.GetChapterCommentData>
) {
    checkResponseErrors(response)
}
