/*
 * Passes the beat id from the parameters straight to the API service's password-reset request and
 * returns its Observable, typed only as Observable<*>.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import com.evnetra.welnezo.usecase.FetchByArgsUseCase
import com.evnetra.welnezo.data.source.remote.StoryApiService

class FetchByArgsUseCaseImpl(
    private val apiService: StoryApiService
) : FetchByArgsUseCase {
    override fun execute(args: FetchByArgsUseCase.Params): Observable<*> {
        val beatId = args.beatId
        return apiService.requestPasswordReset(beatId)
    }
}
