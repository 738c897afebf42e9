package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.UserMapper

class UpdateUserProfileUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: UserMapper,
) {
    /**
     * Reads the user's profile from the server again (the cache is refreshed on the way) and maps
     * it to a user entity.
     */
    fun execute(): Flow<UserEntity> =
        apiService.fetchCurrentUser(true).map { mapper.toUserEntity(it) }
}
