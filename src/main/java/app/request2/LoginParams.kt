package app.request2

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * Login credentials
 *
 * @param email Email address
 * @param password Password
 */
interface LoginParams {
    /**
     * Logs in with the credentials; emits the logged-in user.
     */
    fun loginWithEmail(param: Param): Flow<UserEntity>

    /**
     * Both fields are non-null Strings; no format check happens here.
     */
    data class Param(
        val email: String,
        val password: String
    )
}
