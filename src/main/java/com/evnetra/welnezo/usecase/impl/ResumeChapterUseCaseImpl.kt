/*
 * Resumes a chapter by asking the story service to start it with discardResume false, so saved
 * progress is kept. willUseCoin from the args is sent as forcePlay.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.source.remote.UserRemoteDataSource
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import app.request2.StoryChapterCoinParams
import kotlinx.coroutines.flow.Flow

/**
 * Unlike RestartChapterUseCaseImpl, invoke does not reset jsCalculator before the request, so the
 * evaluator keeps its current state.
 */
class ResumeChapterUseCaseImpl(
    val apiService: StoryApiService,
    val scriptEntityMapper: ScriptEntityMapper,
    val playSession: UserRemoteDataSource,
    val jsCalculator: PlayDataEvaluator
) : StoryChapterCoinParams {
    /**
     * Continues the chapter where the user left it: the saved progress is kept.
     */
    operator fun invoke(args: StoryChapterCoinParams.Param): Flow<*> =
        apiService.startChapterFlow(
            storyId = args.storyId,
            chapterId = args.chapterId,
            forcePlay = args.willUseCoin,
            discardResume = false,
        )
}
