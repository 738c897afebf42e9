/*
 * Exposes the genres query response flow as a flow of genre info lists. Each collect call wraps
 * the given collector in a new InteractiveSectionGenresMapCollector and collects the upstream
 * through it.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.SectionGenreInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.InteractiveSectionStoryGenresQuery

class InteractiveSectionGenresMapFlow(private val upstream: Flow<ApolloResponse<InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData>>) :
    Flow<List<SectionGenreInfoDto>> {
    override suspend fun collect(collector: FlowCollector<List<SectionGenreInfoDto>>) {
        upstream.collect(InteractiveSectionGenresMapCollector(collector))
    }
}
