package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Deletes the signed-in account, sending the reason the user gave.
 */
class DeleteAccountUseCaseImpl(
    private val apiService: StoryApiService,
) {
    operator fun invoke(reason: String): Flow<*> = apiService.withdraw(reason).flowOn(Dispatchers.IO)
}
