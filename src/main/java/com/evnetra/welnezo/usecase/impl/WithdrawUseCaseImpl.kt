package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.local.ToggleState
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import app.mapper.UserMapper
import app.request2.WithdrawUseCase
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
class WithdrawUseCaseImpl(
    apiService: StoryApiService,
    val preferenceLoginService: ToggleState,
    securePreferenceService: SecurePreferenceService,
    val databaseService: LocalDatabase,
    val preferenceService: LocalFlagStore,
    val mapper: UserMapper,
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService),
    WithdrawUseCase {

    /**
     * Deletes the account on the server, then wipes local state (login and secure preferences,
     * the database, then flags), registers this install as a new anonymous user and emits that
     * user. Each step starts only after the previous one emits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(args: WithdrawUseCase.Params): Flow<UserEntity> {
        val anonymousUser = apiService
            .withdraw(args.reason)
            .onEach { clearSession() }
            .flatMapConcat { registerAnonymousUser() as Flow<String> }
            .flatMapConcat { token -> initUserLanguageWithUserInfo(token, preferenceService.getLanguage()) }
            .flatMapConcat { apiService.fetchCurrentUser(true) }
        return WithdrawUserFlow(anonymousUser, this)
    }
}
