package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.source.remote.UserRemoteDataSource
import io.reactivex.rxjava3.core.Observable

class RefreshUserUseCaseImpl(
    private val apiService: StoryApiService,
    val userRepository: UserRemoteDataSource,
) {

    /**
     * Reloads the logged-in user from the server; the service's user cache takes the new value.
     */
    operator fun invoke(): Observable<Unit> =
        apiService.refreshUser().map { }
}
