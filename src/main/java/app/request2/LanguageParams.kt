/*
 * Wraps a language code string as the only argument value.
 */
package app.request2

interface LanguageParams{
	data class Param(
		val langCode: String
	)
}
