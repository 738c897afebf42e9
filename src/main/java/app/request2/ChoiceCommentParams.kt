package app.request2

/**
 * Choice comment parameters.
 *
 * @param updateCommentItemId id of the comment item to update, if any
 */
interface ChoiceCommentParams {
    /**
     * A null updateCommentItemId means there is no comment item to update.
     */
    data class Param(
        val chapterId: Int,
        val choiceName: String,
        val leftUserInputText: String,
        val rightUserInputText: String,
        val updateCommentItemId: Long?
    ) : ActionResult
}
