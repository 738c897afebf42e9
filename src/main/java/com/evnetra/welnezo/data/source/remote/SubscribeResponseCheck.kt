/*
 * Checks a subscription response for errors by delegating to checkResponseErrors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

internal suspend fun checkSubscribeResponse(response: ApolloResponse<*>) {
    checkResponseErrors(response)
}
