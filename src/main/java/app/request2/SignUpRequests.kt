/*
 * Gathers e-mail, password, nickname, marketing consent, birth date and accepted terms into one
 * Param, which the operator invoke turns into a flow of users.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity

interface SignUpRequests {
    /**
     * Signs up with e-mail; emits the new user.
     */
    operator fun invoke(args: Param): Flow<UserEntity>

    data class Param(
        val email: String,
        val password: String,
        val nick: String,
        val marketing: Boolean,
        val birthDate: String,
        val termsInfo: AcceptTermsEntity
    )
}
