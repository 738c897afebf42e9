/*
 * Turns each active bottom-banner query response into a list of banner DTOs and emits that list to
 * the wrapped collector, one list per response.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.BottomBannerDto
import app.graphql.operation.ChallengeBannerListQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UgcBannerNoticesCollector(
    private val downstream: FlowCollector<List<BottomBannerDto>>
) : FlowCollector<ApolloResponse<ChallengeBannerListQuery.ChallengeBannerListData>> {
    override suspend fun emit(value: ApolloResponse<ChallengeBannerListQuery.ChallengeBannerListData>) {
        // A response without data makes !! throw a NullPointerException, so collection stops
        // instead of emitting.
        val items = value.data!!
            .getActiveBottomBannersForClient.map { it.bottomBannerDto }
        downstream.emit(items)
    }
}
