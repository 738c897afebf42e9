/*
 * Turns sign-up terms query responses into a flow of AcceptTermsDto by collecting upstream through
 * a SignUpTermsFlowCollector that wraps the downstream collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.AcceptTermsDto
import app.graphql.operation.GetSignUpTermsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignUpTermsFlow(
    private val upstream: Flow<ApolloResponse<GetSignUpTermsQuery.Data>>,
) : Flow<AcceptTermsDto> {
    override suspend fun collect(collector: FlowCollector<AcceptTermsDto>) {
        // Each upstream response yields exactly one AcceptTermsDto.
        upstream.collect(
            SignUpTermsFlowCollector(
                upstream = collector,
            )
        )
    }
}
