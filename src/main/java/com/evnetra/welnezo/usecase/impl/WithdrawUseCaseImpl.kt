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
import kotlinx.coroutines.flow.map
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
     * Deletes the account on the server, then wipes local state in a fixed order: login and secure
     * preferences, the database, then flags. Each step starts only after the previous one emits.
     * A new anonymous user then takes the install over, and that user is emitted.
     */
    override fun execute(args: WithdrawUseCase.Params): Flow<UserEntity> {
        return apiService
            .withdraw(args.reason)
            .onEach {
                // Drop the stored login data once the account is gone
                preferenceLoginService.clear()
                // Both stores are cleared for every response the withdraw call emits, and before
                // the database delete starts.
                securePreferenceService.clear()
            }
            .flatMapConcat { response ->
                databaseService.deleteAll().map { response }
            }
            .onEach {
                preferenceService.clear()
            }
            .flatMapConcat {
                apiService.registerAnonymousUserFlow()
            }
            .flatMapConcat { token ->
                initUserLanguageWithUserInfo(token as String, preferenceService.getLanguage())
            }
            .flatMapConcat {
                WithdrawUserFlow(apiService.fetchCurrentUser(true), this)
            }
    }
}
