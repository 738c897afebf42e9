/*
 * Carries story and chapter ids with target and source block names as an ActionResult; choiceInfo
 * defaults to null.
 */
package app.request2

interface BlockNavigationParams {

    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val blockName: String,
        val fromBlockName: String,
        val choiceInfo: Any? = null
    ) : ActionResult
}
