/*
 * Turns a flow of StartChapterMutation responses into a flow of coins used.
 * ApiServiceImplStartChapterFlowCollector handles each response and clears the play manager's play
 * info first when `$clearCache` is true.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.StartChapterMutation

class ApiServiceImplStartChapterFlowMap(
    val `$upstream`: Flow<ApolloResponse<StartChapterMutation.Data>>,
    val `$clearCache`: Boolean,
    val `this$0`: ApiServiceImpl,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A new collector is built for each collection, so each downstream collector is wrapped
        // separately.
        `$upstream`.collect(ApiServiceImplStartChapterFlowCollector(collector, `$clearCache`, `this$0`))
    }
}
