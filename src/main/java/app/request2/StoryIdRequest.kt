/*
 * Wraps a story id in a Param that also implements ActionResult.
 */
package app.request2

interface StoryIdRequest {
    data class Param(val storyId: Int) : ActionResult
}
