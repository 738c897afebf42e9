package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.mapper.ChoiceStatisticsMapper as StatisticsMapper
import app.mapper.CommentsMapper
import app.request2.ChoiceRequests

class SendRequestUseCaseImpl(
    val apiService: StoryApiService,
    val statisticsMapper: StatisticsMapper,
    val commentsMapper: CommentsMapper,
) : ChoiceRequests {
    /**
     * Starts from the choice result for this story, chapter and choice, pairs it with the first
     * page of the choice's comments (a failed comment request gives the fallback comments), and
     * maps the pair with this use case's mappers.
     */
    fun execute(params: ChoiceRequests.Param): Observable<Any> {
        return apiService.getChoiceResult(params.storyId, params.chapterId, params.chapterIndex, params.choiceId)
            .flatMap { dto ->
                apiService.getComments(
                    storyId = params.storyId,
                    choiceId = params.choiceId,
                    isLanguageFilterOn = false,
                    sortBy = CHAPTER_COMMENT_ORDER_FIELD.UserLikes,
                    before = null,
                    after = null,
                    limit = 1,
                    exceptNonFriends = false,
                    exceptVIPTalking = false,
                ).onErrorReturn(CommentsErrorMapper).map { dto to it }
            }
            .map(ChoiceStatisticsMapper(this, params))
    }
}
