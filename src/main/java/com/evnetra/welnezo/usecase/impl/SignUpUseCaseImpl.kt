/*
 * Signs up by email and emits the resulting user entity. With no stored access token it calls
 * registerWithEmail; otherwise it calls signUpWithEmail with the accepted terms ids. Either call
 * yields a token, which is stored with the app language before the current user is fetched and
 * mapped.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.SignUpRequests
import com.evnetra.welnezo.data.dto.AcceptTermsInputDto
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import app.mapper.UserMapper
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class SignUpUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    val termsMapper: UserMapper,
    val preferenceService: LocalFlagStore,
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), SignUpRequests {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: SignUpRequests.Param): Flow<UserEntity> {
        val t = with(args) {
            // The stored token is checked once, when invoke runs, not when the flow is collected.
            val _flow = if (securePreferenceService.getAccessToken().isBlank()) {
                apiService.registerWithEmail(email, password, nick, marketing)
            } else {
                // The terms-of-use id is always sent, while the two privacy ids are null when
                // those terms are absent.
                with(termsInfo) {
                    apiService.signUpWithEmail(
                        email = email,
                        password = password,
                        country = nick,
                        pushMarketingAgree = marketing,
                        verificationCode = birthDate,
                        params = AcceptTermsInputDto(
                            tosId = termsOfUse.termsId,
                            collectionAndUseOfPrivacyId = collectionAndUseOfPrivacy?.termsId,
                            ppId = privacyPolicy?.termsId,
                        ),
                    )
                }
            } as Flow<String>
            // return@with makes the chosen flow the value of t; it does not return from invoke.
            return@with _flow
        }
        // The issued token is stored with the app language; then the new user is read and
        // mapped.
        return t.flatMapConcat { token -> initUserLanguageWithUserInfo(token, preferenceService.getLanguage()) }
            .flatMapConcat { apiService.fetchCurrentUser(true) }
            .map { user -> termsMapper.toUserEntity(user) }
    }
}
