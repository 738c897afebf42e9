package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.NoParams
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import io.reactivex.rxjava3.core.Observable
import com.evnetra.welnezo.usecase.ProfileSettingsParams

class ApiObservableUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: ReportReasonMapper
) : ProfileSettingsParams {
    override fun execute(param: NoParams): Observable<List<ReportReasonEntity>> {
        // Maps the profile settings response, the list of reporting reasons, through the mapper.
        return apiService.fetchProfileSettings().map(mapper)
    }
}
