package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import app.mapper.UserMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * The cached signed-in user as entities, read from the api service's user cache; a null cached
 * user emits nothing.
 */
class CurrentUserUseCaseImpl(
    private val apiService: StoryApiService,
    val userMapper: UserMapper
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(params: Unit): Flow<UserEntity> =
        CachedUserFlow(apiService.getUserUpdates() as Flow<UserInfoDto?>, this)
}
