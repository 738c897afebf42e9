package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import com.evnetra.welnezo.usecase.entities.UserEntity
import app.mapper.UserMapper
import app.request2.LoginParams

class LoginWithEmailUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    private val storyMapper: UserMapper,
    val databaseService: LocalDatabase,
    val preferenceService: LocalFlagStore
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), LoginParams {

    /**
     * Each issued token is stored with the app language, then the logged-in user is read again
     * and mapped to a user entity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loginWithEmail(param: LoginParams.Param): Flow<UserEntity> =
        (apiService.loginWithEmail(param.email, param.password) as Flow<String>)
            .flatMapConcat { token -> initUserLanguageWithUserInfo(token, preferenceService.getLanguage()) }
            .flatMapConcat { apiService.fetchCurrentUser(true) }
            .map { user -> storyMapper.toUserEntity(user) }
            .catch { error ->
                // catch covers failures from the login call and from the user read alike; the
                // stored session and local records are cleared, then the error goes on to the
                // collector.
                LoginWithEmailUseCaseImplInvoke1(this@LoginWithEmailUseCaseImpl)()
                throw error
            }
}
