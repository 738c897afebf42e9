/*
 * Wraps a single integer id as the only argument value.
 */
package app.request2

interface ReplyIdParams{
	data class Param(
		val id: Int
	)
}
