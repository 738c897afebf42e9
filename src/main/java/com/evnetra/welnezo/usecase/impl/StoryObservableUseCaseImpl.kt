package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryItemUpdateMapper
import app.request2.GetItemsUseCase
import app.request2.GetItemsUseCase.Param
import com.evnetra.welnezo.data.source.remote.StoryApiService

class StoryObservableUseCaseImpl(
    private val apiService: StoryApiService,
    private val mapper: StoryItemUpdateMapper
) : GetItemsUseCase {

    /**
     * Each result from getReadingProgress for this id and page is passed through the mapper before
     * the caller sees it.
     */
    operator fun invoke(param: Param) =
        apiService.getReadingProgress(param.id, param.page)
            .map { mapper.apply(it) }
}
