/*
 * Forwards each coin value downstream, and first records the story and chapter from chapterRequest
 * in the chapter history.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.StoryChapterCoinParams
import kotlinx.coroutines.flow.FlowCollector

class StartChapterFlowMappedCollector<T>(
    private val upstream: FlowCollector<Int>,
    private val useCase: StartChapterFlowUseCaseImpl,
    private val chapterRequest: StoryChapterCoinParams.Param,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any Number is truncated to Int, so 12.7 becomes 12, and a value that is not a Number
        // fails the cast.
        val coin = (value as Number).toInt()
        useCase.databaseService.insertOrUpdateStoryChapterHistory(
            chapterRequest.storyId,
            chapterRequest.chapterId,
        ).subscribe({}, {})
        upstream.emit(coin)
    }

}
