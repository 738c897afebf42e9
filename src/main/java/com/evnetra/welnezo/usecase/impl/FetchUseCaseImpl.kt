/*
 * Passes the attendance coin id from the parameters to the API service's story history request and
 * returns that Observable unchanged.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import app.request2.AttendanceRequests
import com.evnetra.welnezo.data.source.remote.StoryApiService

class FetchUseCaseImpl(private val apiService: StoryApiService) : AttendanceRequests {
    fun execute(args: AttendanceRequests.Param): Observable<StoryItemDto> {
        return apiService.getStoryHistory(args.attendanceCoinId)
    }
}
