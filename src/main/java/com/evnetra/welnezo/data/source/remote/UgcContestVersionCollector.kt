/*
 * Reduces each contest-version query response to a pair of interactive and webnovel version
 * numbers and emits that pair downstream.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetUGCContestVersionQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UgcContestVersionCollector(
    private val downstream: FlowCollector<Pair<Int?, Int?>>
) : FlowCollector<ApolloResponse<GetUGCContestVersionQuery.UGCContestVersionData>> {
    override suspend fun emit(value: ApolloResponse<GetUGCContestVersionQuery.UGCContestVersionData>) {
        val data = value.data!!
        // Either side is null when its section or version is absent; for example, interactive at
        // version 3 with no webnovel section gives (3, null).
        val interactiveVersion = data.interactive?.version
        val webnovelVersion = data.webnovel?.version
        downstream.emit(interactiveVersion to webnovelVersion)
    }
}
