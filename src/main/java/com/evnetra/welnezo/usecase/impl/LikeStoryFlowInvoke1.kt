/*
 * Builds a flow that asks the API service to like a story, with like fixed to true, and maps each
 * emitted result to a UserEntity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class LikeStoryFlowInvoke1(
    private val useCase: LikeStoryFlowUseCaseImpl
) {
    operator fun invoke(): Flow<UserEntity> {
        return useCase.apiService.likeStory(like = true).map { useCase.userMapper.toUserEntity(it) }
    }
}
