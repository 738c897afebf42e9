/*
 * Copies the fields of getSignUpTermsV2 from each sign-up terms response into an AcceptTermsDto
 * and emits it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.AcceptTermsDto
import app.graphql.operation.GetSignUpTermsQuery
import kotlinx.coroutines.flow.FlowCollector

class SignUpTermsFlowCollector(
    private val upstream: FlowCollector<AcceptTermsDto>,
) : FlowCollector<ApolloResponse<GetSignUpTermsQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetSignUpTermsQuery.Data>) {
        // The DTO is fully built before emit, so a response without data throws here and nothing
        // reaches the downstream collector.
        value.data!!.getSignUpTermsV2.let {
            AcceptTermsDto(
                tos = it.tOS,
                collectionAndUseOfPrivacy = it.collectionAndUseOfPrivacy,
                pp = it.pP,
                hideLegacyTerms = it.hideLegacyTerms
            )
        }.let { upstream.emit(it) }
    }
}
