package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import app.request2.GetStartInfoUseCase
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.local.ToggleState
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetStartInfoUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    val preferenceLoginService: ToggleState,
    val termsMapper: UserMapper,
    private val preferenceService: LocalFlagStore
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), GetStartInfoUseCase {

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(args: GetStartInfoUseCase.Args): Flow<UserEntity> {
        // The token is read once, when invoke is called, not when the flow is collected.
        val accessToken = securePreferenceService.getAccessToken()
        // With no stored token, an anonymous user is registered and its token used. Either way the
        // token and language are saved, and the user is then loaded with them.
        val tokenFlow: Flow<String> = if (accessToken.isBlank()) {
            apiService.registerAnonymousUserFlow().map { it as String }
        } else {
            flowOf(accessToken)
        }
        val userFlow = tokenFlow
            .flatMapLatest { token -> initUserLanguageWithUserInfo(token, args.locale) }
            .flatMapLatest { apiService.fetchCurrentUser(true) }
            // The prefs step runs for every loaded user, before it is mapped.
            .onEach { StartInfoPrefsAction(this)(it) }
        return StartInfoMappedFlow(userFlow, this)
    }
}
