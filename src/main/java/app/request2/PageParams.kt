package app.request2

interface PageParams {
	/**
	 * page and pageSize are unchecked here; zero or negative values pass through.
	 */
	data class Param(
		val page : Int,
		val pageSize: Int
	)
}
