/*
 * Sealed set of login screen states: the objects carry no data, while the SSO provider and token
 * in AgreementTerms are carried again in BirthYearSetting, next to the accepted terms and the
 * marketing choice.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity

/**
 * 로그인 화면
 */
sealed class LoginScreen {
    object LoginStart : LoginScreen()

    object LoginEmail : LoginScreen()

    object FindEmail : LoginScreen()

    /**
     * 동의 약관
     */
    data class AgreementTerms(
        val ssoProvider: String,
        val ssoToken: String
    ) : LoginScreen()

    /**
     * 생일 설정
     */
    data class BirthYearSetting(
        val ssoProvider: String,
        val ssoToken: String,
        val acceptTermsEntity: AcceptTermsEntity,
        val marketing: Boolean
    ) : LoginScreen()

    /**
     * Holds a User together with flags for a missing birthday, a Korean current language and a
     * login that follows a logout.
     */
    data class LoginComplete(
        val method: String,
        val hasNotBirthday: Boolean,
        val isCurrentLanguageKorean: Boolean,
        val loginAfterLogout: Boolean,
        val user: User,
    ) : LoginScreen()
}
