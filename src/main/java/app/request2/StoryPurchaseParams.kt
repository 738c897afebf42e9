/*
 * Pairs a story id with the price for buying that story.
 */
package app.request2

interface StoryPurchaseParams {
	data class Param(
		val storyId: Int,
		val price: Int
	)
}
