package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.mapper.ChoiceStatisticsMapper
import app.mapper.CommentsMapper
import app.request2.ChoiceRequests

class SendRequestUseCaseImpl(
    val apiService: StoryApiService,
    val statisticsMapper: ChoiceStatisticsMapper,
    val commentsMapper: CommentsMapper,
) : ChoiceRequests {
    /**
     * Starts from the choice result for this story, chapter and choice; both later stages
     * receive this use case for its mappers.
     */
    fun execute(params: ChoiceRequests.Param): Observable<Any> {
        return apiService.getChoiceResult(params.storyId, params.chapterId, params.chapterIndex, params.choiceId)
            .flatMap(GetChoiceResultUseCaseImpl(this, params))
            .map<Any>(com.evnetra.welnezo.usecase.impl.ChoiceStatisticsMapper(this, params))
    }
}
