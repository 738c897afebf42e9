package app.request2

/**
 * Marks a web-novel chapter as read to its end.
 */
interface FinishChapterUseCase {
    /**
     * The finished chapter; kept by the screen so that a failed request can be sent again.
     */
    data class ActionResult(val storyId: Int, val chapterId: Int) : app.request2.ActionResult
}
