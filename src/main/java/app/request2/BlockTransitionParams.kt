/*
 * Carries the name of a target block, the name of the block it comes from, and an optional pair of
 * ints.
 */
package app.request2

import kotlin.Pair

interface BlockTransitionParams {
	data class Param(
		val blockName: String,
		val fromBlockName: String,
		val choiceInfo: Pair<Int, Int>?
	)
}
