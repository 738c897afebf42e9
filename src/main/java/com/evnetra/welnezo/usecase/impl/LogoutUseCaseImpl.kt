package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.local.ToggleState
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.mapper.UserMapper
import app.request2.EmptyParams

@OptIn(ExperimentalCoroutinesApi::class)
class LogoutUseCaseImpl(
    apiService: StoryApiService,
    val preferenceLoginService: ToggleState,
    securePreferenceService: SecurePreferenceService,
    val databaseService: LocalDatabase,
    val preferenceService: LocalFlagStore,
    val mapper: UserMapper,
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), EmptyParams, LogoutUseCase {

    override fun logoutFlow(args: Unit): Flow<UserEntity> {
        val logoutFlow = apiService.logout()
            .onEach {
                // Runs only when the server logout emits, before the local data is cleared in map.
                // 임시 저장 데이터 삭제
                securePreferenceService.removeTemporaryEncryptedPreferences()
            }
        return logoutFlow.catch { error ->
            /**
             * 로그아웃에 실패해도 로컬 사용자 데이터를 모두 삭제한다.
             */
            securePreferenceService.clearDataOnLogout()
            databaseService.clearDataOnLogout()
            preferenceLoginService.reset()

            // Rethrown after clearing, so the collector still sees the failure.
            throw error
        }.map {
            // Same three steps as the failure path; keep both lists in step.
            securePreferenceService.clearDataOnLogout()
            databaseService.clearDataOnLogout()
            preferenceLoginService.reset()
        }.flatMapConcat {
            // A new anonymous session, as at the first start, with the stored language.
            apiService.registerAnonymousUserFlow()
        }.flatMapConcat { token ->
            LogoutUseCaseInitLanguage(this).invoke(token as String)
        }.flatMapConcat {
            // The user of the new session, read afresh and mapped to the entity.
            LogoutUseCaseFlow(apiService.fetchCurrentUser(true), this)
        }
    }
}
