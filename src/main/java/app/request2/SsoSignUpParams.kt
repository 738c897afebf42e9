package app.request2

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity

/**
 * Sso sign-up parameters
 *
 * @param token Sso token
 * @param ssoProvider Sso provider name
 * @param marketing Marketing receive agreement
 * @param birthDate User birthDate
 * @param acceptTermsEntity Terms and privacy agreement
 */
interface SsoSignUpParams {
    /**
     * Signs up with the provider's token and the agreed terms; emits the new user.
     */
    operator fun invoke(args: Param): Flow<UserEntity>

    /**
     * birthDate is a plain String, so no date format or range is checked here.
     */
    data class Param(
        val token: String,
        val ssoProvider: String,
        val marketing: Boolean,
        val birthDate: String,
        val acceptTermsEntity: AcceptTermsEntity
    )
}
