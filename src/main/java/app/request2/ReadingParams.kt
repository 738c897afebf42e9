package app.request2

interface ReadingParams{
	/**
	 * Wraps a single readingId so it travels as one value.
	 */
	data class Param(
		val readingId: Int
	)
}
