/*
 * Describes a reached ending; because Param is an ActionResult, it can be passed anywhere an
 * ActionResult is accepted.
 */
package app.request2

interface EndingParams {
	data class Param(
		val storyId: Int,
		val chapterId: Int,
		val endingId: String,
		val endingName: String,
		val displayName: String?,
		val description: String,
		val isStoryEnd: Boolean
	) : ActionResult
}
