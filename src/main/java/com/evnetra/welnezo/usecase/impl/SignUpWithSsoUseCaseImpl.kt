package com.evnetra.welnezo.usecase.impl

import app.request2.SsoSignUpParams
import com.evnetra.welnezo.data.dto.AcceptTermsInputDto
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import app.mapper.UserMapper
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class SignUpWithSsoUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    val termsMapper: UserMapper,
    val preferenceService: LocalFlagStore,
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), SsoSignUpParams {
    /**
     * The SSO sign-up call is always sent. It does not check for a stored access token, unlike
     * email sign-up. The issued token is stored with the app language, then the new user is read
     * and mapped.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: SsoSignUpParams.Param): Flow<UserEntity> = with(args) {
        apiService.signUpWithSso(
            socialType = ssoProvider,
            token = token,
            pushMarketingAgree = marketing,
            referralUserId = birthDate,
            params = with(acceptTermsEntity) {
                // Terms of use is required. The privacy collection and privacy policy ids are sent
                // as null when those terms are absent.
                AcceptTermsInputDto(
                    tosId = termsOfUse.termsId,
                    collectionAndUseOfPrivacyId = collectionAndUseOfPrivacy?.termsId,
                    ppId = privacyPolicy?.termsId
                )
            }
        ) as Flow<String>
    }
        .flatMapConcat { token -> initUserLanguageWithUserInfo(token, preferenceService.getLanguage()) }
        .flatMapConcat { apiService.fetchCurrentUser(true) }
        .map { user -> termsMapper.toUserEntity(user) }
}
