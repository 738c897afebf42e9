/*
 * Turns a flow of ending-stats query responses into a flow of EndingStatsInfoDto, one per
 * response, by collecting the source through EndingStatFlowMapCollector on each collect.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.EndingStatsInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetEndingStatsQuery

class EndingStatFlowMap(
    private val source: Flow<ApolloResponse<GetEndingStatsQuery.Data>>
) : Flow<EndingStatsInfoDto> {

    override suspend fun collect(collector: FlowCollector<EndingStatsInfoDto>) =
        source.collect(EndingStatFlowMapCollector(collector))
}
