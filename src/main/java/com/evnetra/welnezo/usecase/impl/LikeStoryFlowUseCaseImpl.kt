package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import app.mapper.UserMapper
import com.evnetra.welnezo.usecase.UnlikeStoryUseCase
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LikeStoryFlowUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: UserMapper,
) : UnlikeStoryUseCase {
    override fun execute(args: UnlikeStoryUseCase.UnlikeStoryParams): Flow<UserEntity> {
        // Each user from the like flow is turned into a UserEntity through mapper.
        val likeFlow = apiService.likeStory(args.storyId)
        return likeFlow.map { user -> mapper.toUserEntity(user as UserInfoDto) }
    }
}
