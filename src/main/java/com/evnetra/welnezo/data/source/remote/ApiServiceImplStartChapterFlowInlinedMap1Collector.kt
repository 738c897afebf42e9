package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.StartChapterMutation

class ApiServiceImplStartChapterFlowInlinedMap1Collector(
    val `$upstream`: FlowCollector<Int>,
    val `$clearCache`: Boolean,
    val `this$0`: ApiServiceImpl,
) : FlowCollector<ApolloResponse<StartChapterMutation.Data>> {
    override suspend fun emit(value: ApolloResponse<StartChapterMutation.Data>) {
        // When `$clearCache` is set, playManager is cleared on every response, before the chapter
        // index is emitted.
        if(`$clearCache`) {
            `this$0`.playManager.clear()
        }
        // Throws NullPointerException if the response carries no data.
        val chapterIndex = value.data!!.startChapter.chapterIndex

        `$upstream`.emit(chapterIndex)
    }
}
