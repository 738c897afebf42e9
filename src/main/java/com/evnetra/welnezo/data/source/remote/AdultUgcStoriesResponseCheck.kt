package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

/**
 * Delegates entirely to checkResponseErrors; the response data is not read here.
 */
internal suspend fun checkAdultUgcStoriesResponse(response: ApolloResponse<*>) {
    checkResponseErrors(response)
}
