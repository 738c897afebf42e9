package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import domain.UserActionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

class UserActionUseCaseImpl(
    private val apiService: StoryApiService,
) : UserActionUseCase {
    /**
     * The action goes to the server as an app event carrying the user and action ids.
     */
    fun execute(params: UserActionUseCase.Params): Flow<Any> =
        apiService.sendEvent(
            "UserAction",
            mapOf("userId" to params.userId, "actionId" to params.actionId)
        ).map { it as Any }.asFlow()
}
