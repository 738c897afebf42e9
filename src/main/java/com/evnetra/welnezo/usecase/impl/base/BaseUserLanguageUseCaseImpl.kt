/*
 * Stores the user token, then on each emission of the country token request saves the settings
 * language and emits Unit.
 */
package com.evnetra.welnezo.usecase.impl.base

import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/*
 * Only after checking token mapping information for country dispatch,
 * the language setting can be saved.
 * */
open class BaseUserLanguageUseCaseImpl(
    val apiService: StoryApiService,
    val securePreferenceService: SecurePreferenceService,
) {

    fun initUserLanguageWithUserInfo(
        userToken: String,
        settingsLanguage: String,
    ): Flow<Unit> {
        // Runs on call, not on collection, so the token is stored even if the returned flow is
        // never collected.
        securePreferenceService.saveUserToken(userToken)
        return apiService.getRefreshCountryToken()
            .transformLatest {
                securePreferenceService.saveSettingsLanguage(settingsLanguage)
                emit(Unit)
            }
    }
}
