/*
 * Per-response action for user-query responses that calls checkResponseErrors on each one, in the
 * shape of an onEach step.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.GetUserQuery

internal class UserFlowOnEachAction : suspend (ApolloResponse<GetUserQuery.Data>) -> Unit {
    override suspend fun invoke(response: ApolloResponse<GetUserQuery.Data>) {
        response.checkResponseErrors()
    }
}
