package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.StartChapterMutation

class ApiServiceImplStartChapterFlowCollector(
    val `$upstream`: FlowCollector<Int>,
    val `$clearCache`: Boolean,
    val `this$0`: ApiServiceImpl,
) : FlowCollector<ApolloResponse<StartChapterMutation.Data>> {
    override suspend fun emit(value: ApolloResponse<StartChapterMutation.Data>) {
        // When `$clearCache` is set, the play info is cleared on every response, before the coins
        // used are emitted.
        if(`$clearCache`) {
            `this$0`.playManager.playInfo = null
        }
        // Throws NullPointerException if the response carries no data.
        val coinUsed = value.data!!.startChapter.coinUsed

        `$upstream`.emit(coinUsed)
    }
}
