/*
 * Lets a collector of genre info lists receive raw Apollo responses for the section story genres
 * query, emitting one mapped list per response in arrival order.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.SectionGenreInfoDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.InteractiveSectionStoryGenresQuery

class InteractiveSectionGenresMapCollector(private val upstream: FlowCollector<List<SectionGenreInfoDto>>) :
    FlowCollector<ApolloResponse<InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData>> {
    override suspend fun emit(value: ApolloResponse<InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData>) {
        // Null response data throws a NullPointerException here, which reaches whoever collects
        // the outer flow.
        upstream.emit(value.data!!.sectionStoryGenres.map { it.sectionGenreInfoDto })
    }
}
