/*
 * Follows a chapter's play data, mapping each emission with PlayDataMapper and flattening what
 * ChoiceSubmitMapper returns into one stream of arrays.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import domain.ObservePlayDataUseCase
import app.mapper.StoryItemUpdateMapper
import app.story.state.ItemUpdater
import io.reactivex.rxjava3.core.Observable

class ObservableFlatMapUseCaseImpl(
    val apiService: StoryApiService,
    val playDataFactory: ItemUpdater,
    val mapper: StoryItemUpdateMapper
) : ObservePlayDataUseCase {
    operator fun invoke(param: ObservePlayDataUseCase.Param): Observable<Array<Any>> {
        // flatMap keeps earlier inner streams running alongside newer ones.
        return apiService.observePlayData(param.storyId, param.chapterId)
            .map(PlayDataMapper(param, this))
            .flatMap(ChoiceSubmitMapper(param, this))
    }

}
