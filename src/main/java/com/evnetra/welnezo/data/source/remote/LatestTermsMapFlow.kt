/*
 * Presents the latest terms response flow as a flow of LatestTermsDto, delegating each collect to
 * the upstream through a new LatestTermsMapCollector around the caller's collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.LatestTermsDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetLatestTermsQuery

class LatestTermsMapFlow(private val upstream: Flow<ApolloResponse<GetLatestTermsQuery.GetLatestTermsData>>) :
    Flow<LatestTermsDto> {
    override suspend fun collect(collector: FlowCollector<LatestTermsDto>) {
        upstream.collect(LatestTermsMapCollector(collector))
    }
}
