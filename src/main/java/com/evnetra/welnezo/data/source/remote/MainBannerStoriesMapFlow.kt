/*
 * Turns the main banner response flow into a flow of banner lists. Nothing runs until collect,
 * which collects the upstream through a MainBannerStoriesMapCollector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.BannerDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.MainBannerSectionQuery

class MainBannerStoriesMapFlow(private val upstream: Flow<ApolloResponse<MainBannerSectionQuery.Data>>) :
    Flow<List<BannerDto>> {
    override suspend fun collect(collector: FlowCollector<List<BannerDto>>) {
        upstream.collect(MainBannerStoriesMapCollector(collector))
    }
}
