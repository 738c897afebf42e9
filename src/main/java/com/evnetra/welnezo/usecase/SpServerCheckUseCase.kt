package com.evnetra.welnezo.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Whether the server is up, from the global configuration.
 */
interface SpServerCheckUseCase {
    operator fun invoke(params: Unit): Flow<Boolean>
}
