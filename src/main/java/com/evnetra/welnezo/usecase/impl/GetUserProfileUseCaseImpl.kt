package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.LanguageParams
import kotlinx.coroutines.flow.Flow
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

    /**
     * Sends the new language code; MainViewModel.updateLanguage collects the result.
     */
    fun execute(param: LanguageParams.Param): Flow<*> =
        apiService.updateLanguageFlow(param.langCode)
}
