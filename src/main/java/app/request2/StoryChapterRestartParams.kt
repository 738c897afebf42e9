package app.request2

/**
 * Story and chapter parameters.
 *
 * @param storyId storyId
 * @param chapterId chapterId
 * @param willUseCoin whether a coin will be used
 * @param isRestarting if the story is restarting
 */
interface StoryChapterRestartParams {
    /**
     * Same fields as StoryChapterCoinParams, but isRestarting has no default and must be passed.
     */
    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val willUseCoin: Boolean,
        val isRestarting: Boolean
    ) : ActionResult
}
