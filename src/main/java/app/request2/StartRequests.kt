/*
 * Describes a chapter start, including a deep-link flag, as an ActionResult.
 */
package app.request2

interface StartRequests {
    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val startType: Int,
        val fromDeepLink: Boolean
    ) : ActionResult
}
