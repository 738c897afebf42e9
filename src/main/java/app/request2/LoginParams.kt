package app.request2

/**
 * Login credentials
 *
 * @param email Email address
 * @param password Password
 */
interface LoginParams {
    /**
     * Both fields are non-null Strings; no format check happens here.
     */
    data class Param(
        val email: String,
        val password: String
    )
}
