/*
 * Passes the query's story id to the API's createUserStoryHistory call and returns that flow
 * unchanged, except that its upstream work runs on the IO dispatcher.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryRefQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class ChapterFlowUseCaseImpl2(
    private val apiService: StoryApiService,
) : StoryRefQuery {
    fun execute(args: StoryRefQuery.Param): Flow<Result<CreateStoryHistoryDto>> {
        return apiService.createUserStoryHistory(
            storyId = args.storyId,
        ).flowOn(Dispatchers.IO)
    }
}
