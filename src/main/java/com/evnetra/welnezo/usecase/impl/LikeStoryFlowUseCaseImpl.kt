package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import app.request2.UnlikeStoryUseCase
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import io.sentry.android.core.internal.util.b_2
import kotlinx.coroutines.flow.Flow

class LikeStoryFlowUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: UserMapper,
) : UnlikeStoryUseCase {
    override fun execute(args: UnlikeStoryUseCase.UnlikeStoryParams): Flow<UserEntity> {
        // The like flow and a lambda that turns one user into a UserEntity through mapper both go
        // to the helper below.
        val likeFlow = apiService.likeStory(args.storyId)
        return b_2.y({ user -> mapper.toUserEntity(user) }, likeFlow)
    }
}
