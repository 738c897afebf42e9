package app.request2

/**
 * Sso token parameters
 *
 * @param ssoProvider Sso provider name
 * @param token Sso token
 */
interface SsoTokenParams {
    /**
     * Provider comes before token here, the reverse of SsoSignUpParams.Param.
     */
    data class Param(
        val ssoProvider: String,
        val token: String
    )
}
