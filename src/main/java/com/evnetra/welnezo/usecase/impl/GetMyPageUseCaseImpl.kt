/*
 * Maps the current user from the story service to a UserEntity for the my-page screen. The refresh
 * flag is passed straight to fetchCurrentUser.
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
 * The signed-in user for the my-page screen, fetched again when refresh is set.
 */
class GetMyPageUseCaseImpl(
    private val apiService: StoryApiService,
    val userMapper: UserMapper,
) {
    /**
     * flowOn runs both the fetch and the mapping on the IO dispatcher rather than in the
     * collector's context.
     */
    operator fun invoke(refresh: Boolean): Flow<UserEntity> =
        apiService.fetchCurrentUser(refresh)
            .map { userMapper.toUserEntity(it) }
            .flowOn(Dispatchers.IO)
}
