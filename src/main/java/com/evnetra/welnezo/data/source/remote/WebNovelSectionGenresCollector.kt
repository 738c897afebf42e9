/*
 * Turns each genre query response into a list of genre info DTOs in the order of data.genres and
 * emits that list. An empty genre list is emitted as an empty list, and null data throws.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.SectionGenreInfoDto
import app.graphql.operation.WebNovelGenresQuery2
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class WebNovelSectionGenresCollector(
    private val upstream: FlowCollector<List<SectionGenreInfoDto>>
) : FlowCollector<ApolloResponse<WebNovelGenresQuery2.Data>> {
    override suspend fun emit(value: ApolloResponse<WebNovelGenresQuery2.Data>) {
        val data = value.data!!
        val result = data.genres.map { it.genreInfoDto }
        upstream.emit(result)
    }
}
