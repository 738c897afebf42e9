package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapConcat
import com.evnetra.welnezo.usecase.entities.UserEntity
import app.mapper.UserMapper
import app.request2.SsoTokenParams

class LoginWithSsoUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    val mapper: UserMapper,
    val databaseService: LocalDatabase,
    val preferenceService: LocalFlagStore,
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), SsoTokenParams {

    /**
     * Each issued token is stored with the app language, then the logged-in user is read again
     * and mapped to a user entity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun login(args: SsoTokenParams.Param): Flow<UserEntity> {
        val tokenFlow = apiService.loginWithSso(args.ssoProvider, args.token) as Flow<String>
        // Handles failures of the login request before mapping the result
        return tokenFlow
            .flatMapConcat { token -> LoginWithSsoUseCaseInitLanguage(this)(token) }
            .flatMapConcat { apiService.fetchCurrentUser(true) }
            .catch { error ->
                LoginWithSsoUseCaseClearHistory(this@LoginWithSsoUseCaseImpl)()
                // Rethrown after the clean-up so a failed login never reaches the mapping and the
                // collector still gets the error.
                throw error
            }
            .map { user -> mapper.toUserEntity(user) }
    }
}
