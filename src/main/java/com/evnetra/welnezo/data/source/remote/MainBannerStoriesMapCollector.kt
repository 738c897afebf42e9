/*
 * Maps each main banner section response to its list of banner fragments, one list per response,
 * and emits that list to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.BannerDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.MainBannerSectionQuery

class MainBannerStoriesMapCollector(private val upstream: FlowCollector<List<BannerDto>>) :
    FlowCollector<ApolloResponse<MainBannerSectionQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<MainBannerSectionQuery.Data>) {
        upstream.emit(value.data!!.banners.map { it.bannerDto })
    }
}
