package usecase

/**
 * Loads one user's profile.
 */
interface GetUserProfileUseCase {
    data class Param(val userId: Int)
}
