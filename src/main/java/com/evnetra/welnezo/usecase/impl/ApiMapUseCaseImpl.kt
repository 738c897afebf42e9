/*
 * Forwards an event name and its properties to the API service's trackEvent call and returns that
 * observable as it is, with no mapping or error handling added.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import com.evnetra.welnezo.usecase.TrackEventParams

class ApiMapUseCaseImpl(
    val apiService: StoryApiService,
) : TrackEventParams {
    override fun execute(param: TrackEventParams.Param): Observable<*> {
        return apiService.trackEvent(
            param.eventName,
            param.properties
        )
    }
}
