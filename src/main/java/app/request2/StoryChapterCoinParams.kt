package app.request2

/**
 * Story and chapter parameters.
 *
 * @param storyId storyId
 * @param chapterId chapterId
 * @param willUseCoin whether a coin will be used
 * @param isRestarting if the story is restarting, always false
 */
interface StoryChapterCoinParams {
    /**
     * isRestarting defaults to false; unlike most params here, this implements ActionResult.
     */
    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val willUseCoin: Boolean,
        val isRestarting: Boolean = false
    ) : ActionResult
}
