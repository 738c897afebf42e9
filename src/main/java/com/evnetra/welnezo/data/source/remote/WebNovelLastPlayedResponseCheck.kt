/*
 * Gives the last-played query response the shared response check by delegating to
 * checkResponseErrors.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetLastPlayedWebNovelStoryQuery
import com.apollographql.apollo3.api.ApolloResponse

fun ApolloResponse<GetLastPlayedWebNovelStoryQuery.Data>.checkLastPlayedResponse() {
    checkResponseErrors()
}
