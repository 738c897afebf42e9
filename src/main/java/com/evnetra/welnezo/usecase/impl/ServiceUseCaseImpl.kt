package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.ServiceRequests

class ServiceUseCaseImpl(
    val apiService: StoryApiService,
) : ServiceRequests {
    // The variant does not change how the instance is set up.
    constructor(apiService: StoryApiService, variant: Int) : this(apiService)

    /**
     * The Unit argument is ignored, and the home tabs observable is returned directly.
     */
    override fun fetchPlayable(value: Unit): Observable<Any> =
        apiService.getHomeTabs()

    /**
     * Network state is observed regardless of the argument.
     */
    override fun observePlayable(value: Unit): Flow<Any> =
        apiService.observeNetworkState()
}
