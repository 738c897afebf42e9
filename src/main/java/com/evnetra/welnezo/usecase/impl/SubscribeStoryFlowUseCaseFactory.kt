package com.evnetra.welnezo.usecase.impl

import app.request2.StoryRequestParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SubscribeStoryFlowUseCaseFactory(
    private val apiService: StoryApiService
) : StoryRequestParams {
    @Suppress("UNCHECKED_CAST")
    fun execute(args: StoryRequestParams.Param): Flow<Boolean> {
        // The API flow is fetched each time execute runs, then wrapped by SubscribeStoryFlowMappedFlow.
        val sp = apiService.subscribeFlow(args.storyId) as Flow<Unit>
        // The mapped flow runs on the IO dispatcher
        return SubscribeStoryFlowMappedFlow(sp).flowOn(Dispatchers.IO)
    }
}
