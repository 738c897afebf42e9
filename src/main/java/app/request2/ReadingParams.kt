package app.request2

import kotlinx.coroutines.flow.Flow

interface ReadingParams{
	/**
	 * Wraps a single readingId so it travels as one value.
	 */
	data class Param(
		val readingId: Int
	)

	/** Deletes the reading record; emits once when the server answers. */
	operator fun invoke(param: Param): Flow<*>
}
