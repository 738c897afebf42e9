package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import app.request2.StoryChapterCoinParams
import kotlinx.coroutines.flow.Flow

class RestartChapterUseCaseImpl(
    val apiService: StoryApiService,
    val scriptEntityMapper: ScriptEntityMapper,
    val jsCalculator: PlayDataEvaluator
) : StoryChapterCoinParams {
    /**
     * Starts the chapter again from its beginning: the saved progress is discarded and the
     * evaluator is reset before the request.
     */
    operator fun invoke(args: StoryChapterCoinParams.Param): Flow<*> {
        jsCalculator.initialize()
        return apiService.startChapterFlow(
            storyId = args.storyId,
            chapterId = args.chapterId,
            forcePlay = args.willUseCoin,
            discardResume = true,
        )
    }
}
