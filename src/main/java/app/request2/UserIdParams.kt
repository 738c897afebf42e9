package app.request2

/**
 * User id parameter
 *
 * @param userId User id
 */
interface UserIdParams {
    /**
     * Holds a single Int id; no range check is done here.
     */
    data class Param(
        val userId: Int
    )
}
