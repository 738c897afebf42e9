/*
 * Suspending function object that applies checkResponseErrors to a response, usable wherever a
 * response check is expected.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

class UgcStoriesResponseChecker : suspend (ApolloResponse<*>) -> Unit {
    override suspend fun invoke(response: ApolloResponse<*>) {
        response.checkResponseErrors()
    }
}
