/*
 * Wraps the genre query response flow so that each collection runs the upstream through a
 * WebNovelSectionGenresCollector. It delivers one list of genre DTOs per response to the caller.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.SectionGenreInfoDto
import app.graphql.operation.WebNovelGenresQuery2
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebNovelSectionGenresFlow(
    private val upstream: Flow<ApolloResponse<WebNovelGenresQuery2.Data>>
) : Flow<List<SectionGenreInfoDto>> {
    override suspend fun collect(collector: FlowCollector<List<SectionGenreInfoDto>>) {
        upstream.collect(
            WebNovelSectionGenresCollector(collector)
        )
    }
}
