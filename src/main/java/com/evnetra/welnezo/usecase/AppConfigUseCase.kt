package com.evnetra.welnezo.usecase

import app.graphql.adapter2.AppConfigDto
import kotlinx.coroutines.flow.Flow

/**
 * The app configuration the server hands out.
 */
interface AppConfigUseCase {
    object Params

    operator fun invoke(params: Params): Flow<AppConfigDto>
}
