package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.source.remote.UserRemoteDataSource
import app.mapper.PlayChapterLoader
import app.request2.StoryChapterCoinParams
import kotlinx.coroutines.flow.Flow

class StartChapterUseCaseImpl(
    val apiService: StoryApiService,
    val jsCalculator: PlayDataEvaluator,
    val playSession: UserRemoteDataSource,
    val mapper: PlayChapterLoader
) : StoryChapterCoinParams {
    /**
     * Starts the chapter on the server; a chapter played before is resumed unless args asks for a
     * restart.
     */
    operator fun invoke(args: StoryChapterCoinParams.Param): Flow<*> =
        apiService.startChapterFlow(
            storyId = args.storyId,
            chapterId = args.chapterId,
            forcePlay = args.willUseCoin,
            discardResume = args.isRestarting,
        )
}
