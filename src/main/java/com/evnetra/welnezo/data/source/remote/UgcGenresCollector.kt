/*
 * Turns each genre-list query response into a list of genre DTOs and emits it to the wrapped
 * collector, one list per response.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UGCStoryGenreDto
import app.graphql.operation.UgcGenreListQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UgcGenresCollector(
    private val downstream: FlowCollector<List<UGCStoryGenreDto>>
) : FlowCollector<ApolloResponse<UgcGenreListQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<UgcGenreListQuery.Data>) {
        val items = value.data!!
            .ugcStoryGenresV3.map { dto -> dto.ugcStoryGenreDto }
        downstream.emit(items)
    }
}
