/*
 * Pairs the current password with the new one for a single change request.
 */
package app.request2

interface PasswordChangeParams {
    data class Param(
        val oldPassword: String,
        val password: String,
    )

}
