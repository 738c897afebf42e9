package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Clock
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
     * Stores the session from each login response before onSuccess maps it, so these values are
     * already written when onSuccess runs.
     */
    fun login(args: SsoTokenParams.Param): Flow<Loading> {
        val userFlow = apiService.loginWithSso(args.ssoProvider, args.token)
            .onEach { user ->
                if (user.is19Adult == true ||
                    (user.marketingConsent != null && user.marketingConsentUpdatedAt != null)
                ) {
                    // Only ever set to true here; a response without these fields leaves an
                    // earlier true value unchanged.
                    securePreferenceService.is19Adult = true
                }

                securePreferenceService.deviceId = user.deviceId
                securePreferenceService.accessToken = user.accessToken
                // The issue time is the device clock when the response is handled, not a value
                // from the server.
                securePreferenceService.lastAccessTokenIssuedAt = Clock.System.now()
                securePreferenceService.refreshToken = user.refreshToken
                securePreferenceService.userName = user.name
                securePreferenceService.isAnonymous = user.isAnonymous
                securePreferenceService.isUnEnterPromoCode = user.isUnEnterPromoCode
                securePreferenceService.marketingConsent = user.marketingConsent
                securePreferenceService.marketingConsentUpdatedAt = user.marketingConsentUpdatedAt
                securePreferenceService.authorIntroUrl = user.userIntroUrl
                securePreferenceService.birthDateToken = user.birthDateToken
                securePreferenceService.isIntroJoinUser = user.isIntroJoinUser
                securePreferenceService.hashedPhoneNumber = user.phone
                securePreferenceService.isVerifiedPurchase = user.isVerifiedPurchase
            }
        // Handles failures of the login request before mapping the result
        return userFlow.catch { error ->
            this.onError(databaseService, error)
            // Rethrown after onError so a failed login never reaches onSuccess and the collector
            // still gets the error.
            throw error
        }
            .map { user ->
                this.onSuccess(user, mapper, preferenceService, securePreferenceService)
            }
    }
}
