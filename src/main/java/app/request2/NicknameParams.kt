/*
 * Wraps a nickname string as the only argument value.
 */
package app.request2

interface NicknameParams {
	data class Param(
		val nick: String
	)
}
