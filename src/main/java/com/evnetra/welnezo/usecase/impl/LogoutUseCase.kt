package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * Logs the user out on the server, clears the local user data and emits the user the server holds
 * afterwards.
 */
interface LogoutUseCase {
    fun logoutFlow(args: Unit): Flow<UserEntity>
}
