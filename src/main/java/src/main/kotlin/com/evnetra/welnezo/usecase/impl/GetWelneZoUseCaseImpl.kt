package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import usecase.GetStoryPlayUseCase

class GetWelneZoUseCaseImpl(
    private val apiService: StoryApiService
) : GetStoryPlayUseCase {
    /**
     * The map lambda has no body, so each navigation result becomes Unit.
     */
    fun invoke(param: GetStoryPlayUseCase.Param) =
        apiService.getChapterNavigation(param.storyId, param.playStoryId, param.playType)
            .map { }
}
