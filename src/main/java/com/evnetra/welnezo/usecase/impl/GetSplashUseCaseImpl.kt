package com.evnetra.welnezo.usecase.impl

import app.mapper.CardMapper
import com.evnetra.welnezo.data.dto.SplashDto
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.SplashEntity
import kotlinx.coroutines.flow.Flow

/**
 * The splash screen's background, direct ad and update version, read from the splash query.
 */
class GetSplashUseCaseImpl(
    private val apiService: StoryApiService,
    private val cardMapper: CardMapper
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<SplashEntity> =
        SplashMappingFlow(apiService.getSplash() as Flow<SplashDto>, cardMapper)
}
