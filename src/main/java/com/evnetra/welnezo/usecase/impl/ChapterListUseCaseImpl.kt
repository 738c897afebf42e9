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
     * The chapter's play data is read first; each play-data emission then flat-maps into the
     * chapter's info.
     */
    override fun execute(params: ChapterFetchRequests.Param): Observable<Any> =
        apiService.getPlayData(params.storyId, params.chapterId)
            .flatMap { apiService.getChapterInfo(params.chapterId) }
            .map { it as Any }
}
