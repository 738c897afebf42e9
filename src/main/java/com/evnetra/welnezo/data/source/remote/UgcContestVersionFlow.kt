/*
 * Adapts a flow of contest-version responses into a flow of version pairs by routing it through
 * UgcContestVersionCollector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetUGCContestVersionQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UgcContestVersionFlow(
    private val upstream: Flow<ApolloResponse<GetUGCContestVersionQuery.UGCContestVersionData>>
) : Flow<Pair<Int?, Int?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int?, Int?>>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(UgcContestVersionCollector(collector))
    }
}
