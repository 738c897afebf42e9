package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.UserFlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.mapper.UserMapper

class UserFlowUseCaseImpl(
    val apiService: StoryApiService,
    val userMapper: UserMapper,
) : UserFlowUseCase {

    /**
     * useCacheData reads the cached user when there is one. Each emitted login user is mapped before
     * the flow moves to the IO dispatcher.
     */
    override operator fun invoke(params: UserFlowUseCase.UsingCacheParams) =
        apiService.observeLoginUser(
            forceRefresh = !params.useCacheData
        ).map { userMapper.toUserEntity(it) }
            .flowOn(Dispatchers.IO)
}
