/*
 * Carries a story id, a deeplink flag and a nullable needCheckFreeAfterWaiting flag as an
 * ActionResult.
 */
package app.request2

interface WebNovelParams {

    data class Param(
        val storyId: Int,
        val deeplinkToWebNovel: Boolean,
        val needCheckFreeAfterWaiting: Boolean?
    ) : ActionResult
}
