package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryChapterCoinParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class StartChapterFlowUseCaseImpl(
    private val apiService: StoryApiService,
    val databaseService: LocalDatabase,
) : StoryChapterCoinParams {
    /**
     * Starts the chapter on the server, records the chapter's history locally, then passes on the
     * server's answer. The database write runs on IO for every emission.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(
        args: StoryChapterCoinParams.Param,
    ): Flow<Int> {
        return StartChapterFlowMappedFlow(
            apiService
                .startChapterFlow(
                    storyId = args.storyId,
                    chapterId = args.chapterId,
                    forcePlay = args.willUseCoin,
                    discardResume = args.isRestarting,
                ) as Flow<Int>,
            this,
            args
        )
            .flowOn(Dispatchers.IO)
    }
}
