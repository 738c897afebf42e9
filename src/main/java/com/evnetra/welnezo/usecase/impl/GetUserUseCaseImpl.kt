/*
 * Maps the logged-in user from the story service to a UserEntity. The caller's cache choice is
 * inverted into the service's forceRefresh flag.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The signed-in user; the cached user is used unless useCacheData is false.
 */
class GetUserUseCaseImpl(
    private val apiService: StoryApiService,
    val userMapper: UserMapper,
) {
    /**
     * useCacheData true gives forceRefresh false, and false gives true. The service flow and the
     * mapping both run on the IO dispatcher.
     */
    operator fun invoke(useCacheData: Boolean): Flow<UserEntity> =
        apiService.observeLoginUser(forceRefresh = !useCacheData)
            .map { userMapper.toUserEntity(it) }
            .flowOn(Dispatchers.IO)
}
