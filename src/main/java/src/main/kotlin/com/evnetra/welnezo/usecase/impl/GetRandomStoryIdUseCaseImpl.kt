package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.mapper.UserMapper
import usecase.GetRandomStoryIdUseCase

class GetRandomStoryIdUseCaseImpl(
    private val apiService: StoryApiService,
    private val storyMapper: UserMapper
) : GetRandomStoryIdUseCase {
    /**
     * The random id fetch is wrapped in a flow so it runs on Dispatchers.IO, once per collection.
     * param.playType goes to both the request and the result.
     */
    fun invoke(param: Param): Flow<DiscoveryEntity?> =
        TimeUtils.combine(
            apiService.observeLoginUser(true),

            flow { emit(apiService.fetchRandomStoryId(param.playType)) }.flowOn(Dispatchers.IO)
        ) { loginUser, itemId ->
            DiscoveryEntity(
                user = storyMapper.toUserEntity(loginUser),
                storyId = itemId.id,
                playType = param.playType
            )
        }
}
