/*
 * Runs the make-choice pipeline over observed play data. Each emission is mapped by
 * ChoicePlayDataMapper into a MakeChoicePlayData, flat-mapped by MakeChoiceApplyMapper and then by
 * ChoiceResultMapper2, and finally mapped by PostChoiceMapper. Each stage receives the params and
 * this use case, whose fields supply the api service, applier, updater and mappers.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.mapper.AchievementMapper
import mapper.ChoiceStatisticsMapper
import app.mapper.CommentsMapper
import app.mapper.StoryItemUpdateMapper
import app.story.state.ChoiceApplier
import app.story.state.ItemUpdater
import app.request2.StepParams

class MakeChoicePlayDataUseCaseImpl(
    val apiService: StoryApiService,
    val choiceApplier: ChoiceApplier,
    val itemUpdater: ItemUpdater,
    val storyItemUpdateMapper: StoryItemUpdateMapper,
    val achievementMapper: AchievementMapper,
    val choiceStatisticsMapper: ChoiceStatisticsMapper,
    val commentsMapper: CommentsMapper,
) : StepParams {
    fun execute(params: StepParams.Param): Observable<Any> =
        apiService.observePlayData(params.storyId, params.chapterId)
            .map(ChoicePlayDataMapper(params, this))
            .flatMap(
                MakeChoiceApplyMapper(params, this)
            )
            .flatMap(
                ChoiceResultMapper2(params, this)
            )
            .map(PostChoiceMapper(params, this))

    /**
     * itemNames and prevItemMap are both null when the step had no items, and both are set
     * otherwise.
     */
    data class MakeChoicePlayData(
        val playData: PlayData,
        val itemNames: List<String>?,
        val prevItemMap: Map<String, Any>?,
    )

}
