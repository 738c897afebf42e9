package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

/**
 * The story rankings the ranking tabs are built from, as the server returns them.
 */
class GetRankingTabsUseCaseImpl(
    private val apiService: StoryApiService,
) {
    fun execute(size: Int): Observable<*> = apiService.getStoryRankings(size)
}
