package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

/**
 * The endings of a story, as the server returns them.
 */
class GetEndingDetailUseCaseImpl(
    private val apiService: StoryApiService,
) {
    fun execute(storyId: Int): Observable<*> = apiService.getStoryEndings(storyId)
}
