/*
 * Wraps a flow of Apollo responses so that collecting it yields one UGCStoriesDto per response
 * through MostPopularContestStoriesCollector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MostPopularContestStoriesMapFlow(
    private val upstream: Flow<ApolloResponse<*>>
) : Flow<UGCStoriesDto> {
    override suspend fun collect(collector: FlowCollector<UGCStoriesDto>) {
        // Each collect call collects the upstream flow again.
        upstream.collect(MostPopularContestStoriesCollector(collector))
    }
}
