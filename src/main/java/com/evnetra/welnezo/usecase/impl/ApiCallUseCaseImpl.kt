package com.evnetra.welnezo.usecase.impl

import app.request2.UserIdParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

/**
 * Blocks the comment author with the given user id.
 */
class ApiCallUseCaseImpl(
    private val apiService: StoryApiService,
) : UserIdParams {
    fun execute(params: UserIdParams.Param): Observable<*> = apiService.blockUser(params.userId)
}
