/*
 * Fetches profile settings from the API service and maps the emitted list of reporting reason DTOs
 * to report reason entities through ReportReasonListMapper, which is given this use case as
 * holder.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.NoParams
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.core.Observable
import com.evnetra.welnezo.usecase.ProfileSettingsParams
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import repository.ReportRepository

class ApiObservableUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: ReportReasonMapper
) : ProfileSettingsParams, ReportRepository {
    override fun execute(param: NoParams): Observable<List<ReportReasonEntity>> {
        // ObservableMap applies the mapper to each emitted list; an exception from the mapper ends
        // the stream with an error.
        return ObservableMap(apiService.fetchProfileSettings(), ReportReasonListMapper(this))
    }
}
