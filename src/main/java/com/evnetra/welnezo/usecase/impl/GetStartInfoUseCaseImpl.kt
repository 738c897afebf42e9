package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import app.request2.GetStartInfoUseCase
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.local.ToggleState
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import io.sentry.android.core.internal.util.withErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import app.request2.ActionResult

class GetStartInfoUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    val preferenceLoginService: ToggleState,
    val termsMapper: UserMapper,
    private val preferenceService: LocalFlagStore
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), GetStartInfoUseCase {

    fun invoke(args: GetStartInfoUseCase.Args): Flow<ActionResult> {
        // The token and the stored label are read once, when invoke is called, not when the flow
        // is collected.
        val accessToken = securePreferenceService.getAccessToken()
        val labelK = preferenceService.getLabelK()
        val t = with(args) {
            // With no stored token, an anonymous user is registered, and only this branch gets the
            // error-handling collector. With a token, user info and language are loaded using it.
            val _flow = if (accessToken.isBlank()) {
                apiService.registerAnonymousUserFlow()
                    .withErrorHandler(
                        getStartInfoCollector(
                            labelK = labelK,
                            apiService = apiService,
                            securePreferenceService = securePreferenceService,
                            preferenceLoginService = preferenceLoginService,
                            preferenceService = preferenceService,
                            termsMapper = termsMapper
                        )
                    )
            } else {
                initUserLanguageWithUserInfo(accessToken, labelK)
            }.run {
                // The onEach step runs for values from either branch.
                onEach( getStartInfoOnEach(preferenceService))
            }
            return@with _flow
        }
        return t.mapGetStartInfo(this@GetStartInfoUseCaseImpl)
    }
}
