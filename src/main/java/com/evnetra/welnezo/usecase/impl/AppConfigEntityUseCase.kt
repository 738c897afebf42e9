package com.evnetra.welnezo.usecase.impl

import app.mapper.AppConfigMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.AppConfigEntity
import kotlinx.coroutines.flow.Flow

/** The server's app configuration as entities: the update version and the system languages. */
class AppConfigEntityUseCase(
    private val apiService: StoryApiService,
    val mapper: AppConfigMapper
) {
    operator fun invoke(params: Unit): Flow<AppConfigEntity> =
        AppConfigFlow(apiService.getAppConfig(), this)
}
