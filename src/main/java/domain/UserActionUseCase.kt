package domain

/**
 * Sends one action of the signed-in user.
 */
interface UserActionUseCase {
    data class Params(val userId: Int, val actionId: Int)
}
