package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.UserFlowUseCase
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserFlowUseCaseImpl(
    private val apiService: StoryApiService,
    private val userMapper: UserMapper,
) : UserFlowUseCase {

    /**
     * A request that may not use the cache asks the server for a fresh user. Each user is mapped to
     * its entity as it arrives.
     */
    override operator fun invoke(params: UserFlowUseCase.UsingCacheParams): Flow<UserEntity> =
        apiService.fetchCurrentUser(refresh = !params.useCacheData)
            .map { userMapper.toUserEntity(it) }
}
