package app.request2

/**
 * Comment id parameter
 *
 * @param commentId Comment id
 */
interface CommentIdParams {
    /**
     * Holds a single Int id; no range check is done here.
     */
    data class Param(
        val commentId: Int
    )
}
