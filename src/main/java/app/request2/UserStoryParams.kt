/*
 * Holds the same two ids as UserStoryIdParams, but as a separate type that cannot be used in its
 * place.
 */
package app.request2

interface UserStoryParams{

	data class Param(
		val userId: Int,
		val storyId: Int
	)
}
