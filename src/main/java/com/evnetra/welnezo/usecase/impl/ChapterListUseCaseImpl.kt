package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.story.state.ChoiceApplier
import com.evnetra.welnezo.usecase.ChapterFetchRequests

class ChapterListUseCaseImpl(
    val apiService: StoryApiService,
    val choiceApplier: ChoiceApplier,
) : ChapterFetchRequests {
    /**
     * Each play-data emission goes through SavePlayDataMapper first, then flat-maps into the
     * ending-title lookup and the comment-reaction request.
     */
    override fun execute(params: ChapterFetchRequests.Param): Observable<Any> =
        apiService.observePlayData(params.storyId, params.chapterId)
            .map(SavePlayDataMapper(this, params))
            .flatMap(ChapterFetchMapper(this, params))
}
