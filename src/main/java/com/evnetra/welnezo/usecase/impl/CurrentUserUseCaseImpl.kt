package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The signed-in user as cached by the API service, mapped to an entity each time it changes.
 */
class CurrentUserUseCaseImpl(
    val apiService: StoryApiService,
    val userMapper: UserMapper,
) {
    operator fun invoke(args: Unit): Flow<UserEntity> =
        CachedUserFlow(apiService.observeLoginUser(forceRefresh = false), this)
            .flowOn(Dispatchers.IO)
}
