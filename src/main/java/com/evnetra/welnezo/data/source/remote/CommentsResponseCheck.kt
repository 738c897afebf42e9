/*
 * Passes a chapter comment list response to the shared checkResponseErrors and adds no checks of
 * its own.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListChapterCommentQuery

@Suppress("unused")
internal suspend fun checkCommentsResponse(
    response: ApolloResponse<ListChapterCommentQuery.Data>
) {
    checkResponseErrors(response)
}
