/*
 * Validates a reached-ending response by delegating entirely to checkResponseErrors, adding no
 * checks of its own.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ReachedEndingMutation

internal suspend inline fun checkReachEndingResponse(response: ApolloResponse<ReachedEndingMutation.ReachedEndingData>) {
    checkResponseErrors(response)
}
