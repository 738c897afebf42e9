package com.evnetra.welnezo.usecase.impl

import app.request2.SignUpRequests
import com.evnetra.welnezo.data.dto.AcceptTermsInputDto
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.impl.base.BaseUserLanguageUseCaseImpl
import app.mapper.UserMapper
import app.request2.ActionResult
import io.sentry.android.core.internal.util.withErrorHandler
import kotlinx.coroutines.flow.Flow

/**
 * Email sign-up. The request it sends depends on whether a session token is already stored.
 */
class SignUpUseCaseImpl(
    apiService: StoryApiService,
    securePreferenceService: SecurePreferenceService,
    val termsMapper: UserMapper,
    val preferenceService: LocalFlagStore,
) : BaseUserLanguageUseCaseImpl(apiService, securePreferenceService), SignUpRequests {

    fun invoke(args: SignUpRequests.Param): Flow<ActionResult> {
        val t = with(args) {
            // With a blank stored token, the plain registration call is used, which sends no birth
            // date or terms. With a token, the full sign-up is sent with terms. Terms of use is
            // required; the other two terms go as null when absent.
            val _flow = if (securePreferenceService.getAccessToken().isBlank()) {
                apiService.registerWithEmail(mail, pwd, nick, marketing)
            } else {
                with(terms) {
                    apiService.signUpWithEmail(
                        email = mail,
                        pwd = pwd,
                        nick = nick,
                        marketing = marketing,
                        birthDate = birthDate,
                        acceptTermsInput = AcceptTermsInputDto(
                            termsOfUse = termsOfUse.termsId,
                            collectionAndUseOfPrivacy = collectionAndUseOfPrivacy?.termsId,
                            privacyPolicy = privacyPolicy?.termsId,
                        ),
                    )
                }
            }.withErrorHandler(
                signUpCollector(
                    apiService = apiService,
                    preferenceService = preferenceService,
                    termsMapper = termsMapper
                )
            )
            return@with _flow
        }
        // The error handler wraps whichever call was chosen. Its results are then mapped through
        // this use case.
        return t.mapSignUpResults(this)
    }
}
