package com.evnetra.welnezo.usecase.impl

import app.request2.StoryRequestParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.sentry.android.core.internal.util.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.m0_2

class SubscribeStoryFlowUseCaseFactory(
    private val apiService: StoryApiService
) : StoryRequestParams {
    override fun execute(args: StoryRequestParams.StoryIdParam): Flow<StoryMarkingEntity> {
        // The API flow is fetched each time execute runs, then wrapped by SubscribeStoryFlow.
        val sp = apiService.subscribeFlow(args.storyId)
        // The mapped flow is handed over together with the dispatcher m0_2.c
        return b_2.A(SubscribeStoryFlow(sp), m0_2.c)
    }
}
