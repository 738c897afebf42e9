/*
 * Pairs a user id with a story id as one argument value.
 */
package app.request2

interface UserStoryIdParams {
	data class Param(
		val userId: Int,
		val storyId: Int
	)
}
