package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import app.mapper.EndingDetailMapper
import app.request2.StoryKeyParams
import com.evnetra.welnezo.data.source.remote.StoryApiService

class FetchPlayDataUseCaseImpl(
    private val apiService: StoryApiService,
    val entityMapper: EndingDetailMapper
) : StoryKeyParams {
    fun execute(args: StoryKeyParams.Param): Observable<StoryEntity> {
        val beatId = args.beatId

        // These three calls run when execute is called, not on subscribe. The mapper keeps their
        // results.
        val playData = apiService.getCurrentPlayData()
        val locale = apiService.getDefaultLocale()
        val stringResources = apiService.getStringResources()
        return apiService.getStoryContestEntry(beatId)
            .map(PlayDataEntityMapper(this, locale, stringResources, playData))
    }
}
