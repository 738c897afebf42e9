package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable
import com.evnetra.welnezo.usecase.ServiceRequests

class ServiceUseCaseImpl(
    val apiService: StoryApiService,
) : ServiceRequests {
    // The variant does not change how the instance is set up.
    constructor(apiService: StoryApiService, variant: Int) : this(apiService)

    /**
     * The Unit argument is ignored; the adult-certification outcomes are returned as an observable.
     */
    override fun fetchPlayable(value: Unit): Observable<Boolean> =
        apiService.observeAdultCertification().asObservable()

    /**
     * Adult-certification outcomes are observed regardless of the argument.
     */
    override fun observePlayable(value: Unit): Flow<Boolean> =
        apiService.observeAdultCertification()
}
