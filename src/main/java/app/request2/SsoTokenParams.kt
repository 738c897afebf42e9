package app.request2

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * Sso token parameters
 *
 * @param ssoProvider Sso provider name
 * @param token Sso token
 */
interface SsoTokenParams {
    /**
     * Logs in with the provider's token; emits the logged-in user.
     */
    fun login(args: Param): Flow<UserEntity>

    /**
     * Provider comes before token here, the reverse of SsoSignUpParams.Param.
     */
    data class Param(
        val ssoProvider: String,
        val token: String
    )
}
