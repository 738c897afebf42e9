package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user as a flow. With useCacheData the cached user may come first; without it the
 * user is fetched again from the server.
 */
interface UserFlowUseCase {

    data class UsingCacheParams(val useCacheData: Boolean)

    operator fun invoke(params: UsingCacheParams): Flow<UserEntity>
}
