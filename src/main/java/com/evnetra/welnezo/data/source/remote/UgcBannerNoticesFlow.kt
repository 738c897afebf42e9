/*
 * Adapts a flow of banner query responses into a flow of banner DTO lists by routing it through
 * UgcBannerNoticesCollector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.BottomBannerDto
import app.graphql.operation.ChallengeBannerListQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UgcBannerNoticesFlow(
    private val upstream: Flow<ApolloResponse<ChallengeBannerListQuery.ChallengeBannerListData>>
) : Flow<List<BottomBannerDto>> {
    override suspend fun collect(collector: FlowCollector<List<BottomBannerDto>>) {
        // Each collect call starts its own collection of upstream.
        upstream.collect(UgcBannerNoticesCollector(collector))
    }
}
