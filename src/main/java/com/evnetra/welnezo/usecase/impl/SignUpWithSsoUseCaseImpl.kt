package com.evnetra.welnezo.usecase.impl

import app.request2.SsoSignUpParams
import com.evnetra.welnezo.data.dto.AcceptTermsInputDto
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import app.mapper.UserMapper
import app.request2.ActionResult
import io.sentry.android.core.internal.util.withErrorHandler
import kotlinx.coroutines.flow.Flow

class SignUpWithSsoUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    val termsMapper: UserMapper,
    val preferenceService: LocalFlagStore,
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), SsoSignUpParams {
    /**
     * The SSO sign-up call is always sent. It does not check for a stored access token, unlike
     * email sign-up.
     */
    fun invoke(args: SsoSignUpParams.Param): Flow<ActionResult> = with(args) {
        apiService.signUpWithSso(
            ssoProvider = ssoProvider,
            token = token,
            marketing = marketing,
            birthDate = birthDate,
            acceptTermsInputDto = with(acceptTermsEntity) {
                // Terms of use is required. The privacy collection and privacy policy ids are sent
                // as null when those terms are absent.
                AcceptTermsInputDto(
                    termsOfUse = termsOfUse.termsId,
                    collectionAndUseOfPrivacy = collectionAndUseOfPrivacy?.termsId,
                    privacyPolicy = privacyPolicy?.termsId
                )
            }
        )
            .withErrorHandler(
                signUpWithSsoCollector(
                    apiService = apiService,
                    termsMapper = termsMapper,
                    preferenceService = preferenceService
                )
            )
    }.mapSignUpWithSso(this)
}
