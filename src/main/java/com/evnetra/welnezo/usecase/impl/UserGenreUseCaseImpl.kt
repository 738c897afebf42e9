package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import app.mapper.UserMapper

class UserGenreUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: UserMapper,
) {
    /** The genres the user can pick from on the home tab. */
    fun execute(): Flow<*> = apiService.getHomeGenre()
}
