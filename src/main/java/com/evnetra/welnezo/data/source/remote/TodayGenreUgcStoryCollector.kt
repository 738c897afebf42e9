/*
 * Turns each today-genre story query response into a list of its story DTOs and emits that list to
 * the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.TodayGenreUgcStoryDto
import app.graphql.operation.TodayGenreUgcStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

internal class TodayGenreUgcStoryCollector(
    private val downstream: FlowCollector<List<TodayGenreUgcStoryDto>>
) : FlowCollector<ApolloResponse<TodayGenreUgcStoryQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<TodayGenreUgcStoryQuery.Data>) {
        val items = value.data!!
            .listTodayGenreUGCStoryByApp.list.map { dto -> dto.todayGenreUgcStoryDto }
        downstream.emit(items)
    }
}
