package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.source.remote.UserRemoteDataSource
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

class LoginWithGuestUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    val mapper: UserMapper,
    val userRepository: UserRemoteDataSource,
    val preferenceService: LocalFlagStore,
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService) {

    /**
     * Registers this install as an anonymous user; the issued token is stored and the app
     * language is set for it. Emits once the language is saved.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<Unit> =
        (apiService.registerAnonymousUserFlow() as Flow<String>)
            .flatMapConcat { token ->
                initUserLanguageWithUserInfo(token, preferenceService.getLanguage())
            }
}
