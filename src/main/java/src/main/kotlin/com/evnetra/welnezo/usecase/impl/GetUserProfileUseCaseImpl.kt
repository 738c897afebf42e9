package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import usecase.GetUserProfileUseCase

/**
 * 사용자 프로필 조회
 */
class GetUserProfileUseCaseImpl(
    private val apiService: StoryApiService
) : GetUserProfileUseCase {
    /**
     * Returns whatever updateLanguage yields for param.userId, with no mapping.
     */
    fun invoke(param: GetUserProfileUseCase.Param) =
        apiService.updateLanguage(param.userId)
}
