/*
 * Wraps a coin flow so that each collect call routes values through
 * StartChapterFlowMappedCollector. As a result, every emitted coin also triggers a chapter-history
 * write for chapterRequest.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.StoryChapterCoinParams
import kotlinx.coroutines.flow.Flow

class StartChapterFlowMappedFlow(
    private val upstream: Flow<Int>,
    private val useCase: StartChapterFlowUseCaseImpl,
    private val chapterRequest: StoryChapterCoinParams.Param,
) : Flow<Int> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
        upstream.collect(StartChapterFlowMappedCollector(collector, useCase, chapterRequest))
    }
}
