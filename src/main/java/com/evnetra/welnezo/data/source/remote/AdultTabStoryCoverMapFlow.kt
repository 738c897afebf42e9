/*
 * Wraps an adult tab query flow so that collecting it yields VerticalStoryCoverWithVersionDto
 * values, one per upstream response. Each collect call collects upstream anew through a fresh
 * AdultTabStoryCoverMapCollector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.AdultTabQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdultTabStoryCoverMapFlow(
    private val upstream: Flow<ApolloResponse<AdultTabQuery.Data>>,
) : Flow<VerticalStoryCoverWithVersionDto> {
    override suspend fun collect(downstream: FlowCollector<VerticalStoryCoverWithVersionDto>) {
        upstream.collect(AdultTabStoryCoverMapCollector(downstream))
    }
}
