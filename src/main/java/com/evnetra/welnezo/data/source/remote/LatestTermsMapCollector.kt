/*
 * Reduces each latest terms response to a LatestTermsDto holding the tOS and pP values from
 * getNoticeTerms, then emits it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.LatestTermsDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetLatestTermsQuery

class LatestTermsMapCollector(private val upstream: FlowCollector<LatestTermsDto>) :
    FlowCollector<ApolloResponse<GetLatestTermsQuery.GetLatestTermsData>> {
    override suspend fun emit(value: ApolloResponse<GetLatestTermsQuery.GetLatestTermsData>) {
        // Null response data throws a NullPointerException before anything is emitted.
        upstream.emit(LatestTermsDto(value.data!!.getNoticeTerms.tOS, value.data!!.getNoticeTerms.pP))
    }
}
