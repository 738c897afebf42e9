/*
 * Wraps a flow of Apollo responses so that collecting it yields VerticalStoryCoverWithVersionDto
 * values built by ApiServiceImplWeekDayTabStoryCoverCollector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplWeekDayTabStoryCoverMap(
    private val upstream: Flow<ApolloResponse<*>>,
    private val apiService: ApiServiceImpl,
    private val welneZoType: STORY_PLAY_TYPE?,
) : Flow<VerticalStoryCoverWithVersionDto> {
    /**
     * Each collect builds a fresh collector with the stored apiService and welneZoType, so each
     * collection updates playScriptManager again.
     */
    override suspend fun collect(collector: FlowCollector<VerticalStoryCoverWithVersionDto>) =
        upstream.collect(
            collector = ApiServiceImplWeekDayTabStoryCoverCollector(collector, apiService, welneZoType)
        )
}
