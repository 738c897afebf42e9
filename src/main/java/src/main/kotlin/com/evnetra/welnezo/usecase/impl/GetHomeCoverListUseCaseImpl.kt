package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.mapper.UserMapper
import usecase.GetHomeCoverListUseCase

class GetHomeCoverListUseCaseImpl(
    private val apiService: StoryApiService,
    val storyMapper: UserMapper
) : GetHomeCoverListUseCase {

    /**
     * Passes param.usingCache straight to setAutoPlay; each emitted item goes through
     * ItemToEntityMapper.
     */
    fun invoke(param: GetHomeCoverListUseCase.Param) =
        apiService.setAutoPlay(param.usingCache).map(ItemToEntityMapper(this))
}
