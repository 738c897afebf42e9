package app.request2

interface SearchParams {
	/**
	 * keyword is not checked here, and page has no lower bound.
	 */
	data class Param(
		val keyword: String,
		val page: Int
	)
}
