package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import com.evnetra.welnezo.usecase.UnlikeStoryUseCase
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow

class LikeStoryFlowUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: UserMapper,
) : UnlikeStoryUseCase {
    override fun execute(args: UnlikeStoryUseCase.UnlikeStoryParams): Flow<*> {
        // The like mutation answers no user (likeBundle { ok }): its one signal is handed on.
        val likeFlow = apiService.likeStory(args.storyId)
        return likeFlow
    }
}
