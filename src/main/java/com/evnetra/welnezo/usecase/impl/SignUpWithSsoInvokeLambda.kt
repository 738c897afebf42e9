/*
 * Passes the email and the language from preferenceService to the SSO use case's
 * initUserLanguageWithUserInfo.
 */
package com.evnetra.welnezo.usecase.impl

class SignUpWithSsoInvokeLambda(private val useCase: SignUpWithSsoUseCaseImpl) {

    suspend operator fun invoke(email: String) =
        useCase.initUserLanguageWithUserInfo(email, useCase.preferenceService.getLanguage())

}
