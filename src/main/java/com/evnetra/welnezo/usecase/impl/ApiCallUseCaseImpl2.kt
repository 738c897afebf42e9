package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.AppConfigUseCase

class ApiCallUseCaseImpl2(
    val apiService: StoryApiService
) : AppConfigUseCase {
    /**
     * Params are ignored, and every call fetches the app config.
     */
    override operator fun invoke(params: AppConfigUseCase.Params) = apiService.getAppConfig()
}
