/*
 * Wraps Apollo responses as a cold Flow of ReachEndingDto, and every collect builds a fresh
 * ReachEndingMapCollector that carries the novelId given here.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.ReachEndingDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReachEndingMapFlow(private val upstream: Flow<ApolloResponse<*>>, private val novelId: Int) : Flow<ReachEndingDto> {
    override suspend fun collect(collector: FlowCollector<ReachEndingDto>) {
        upstream.collect(ReachEndingMapCollector(collector, novelId))
    }
}
