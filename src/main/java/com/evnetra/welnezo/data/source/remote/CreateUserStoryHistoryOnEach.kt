/*
 * Per-response step that only passes each ApolloResponse to checkResponseErrors and returns
 * nothing.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

internal class CreateUserStoryHistoryOnEach {
    suspend operator fun invoke(response: ApolloResponse<*>) {
        response.checkResponseErrors()
    }
}
