package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import app.mapper.UserMapper
import usecase.LoginWithEmailUseCase

class LoginWithEmailUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    private val storyMapper: UserMapper,
    val databaseService: LocalDatabase,
    val preferenceService: LocalFlagStore
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), LoginWithEmailUseCase {

    /**
     * Each emitted login saves auth data with anonymous = false and a null second argument.
     */
    fun invoke(param: Param): Flow<EmailSignInEntity?> =
        apiService.loginWithEmail(param.email, param.password)
            .onEach { entity ->
                saveUserAuthData(entity.user, null, entity.token, entity.type, anonymous = false)
            }
            .catch {
                // catch covers failures from the login call and from saveUserAuthData alike; the
                // error is replaced by the recovery call, not rethrown.
                loginWithEmailRecovery(databaseService, preferenceService)
            }
}
