package com.evnetra.welnezo.usecase

import app.home.model.DirectAdEntity
import app.request2.DirectAdParams
import kotlinx.coroutines.flow.Flow

/**
 * The direct ad for one screen, or null when the ads feature flags switch that ad off.
 */
interface DirectAdUseCase {
    operator fun invoke(params: DirectAdParams.Param): Flow<DirectAdEntity?>
}
