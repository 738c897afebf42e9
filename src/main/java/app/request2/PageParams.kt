package app.request2

import app.home.model.HistoryCollectionEntity
import kotlinx.coroutines.flow.Flow

interface PageParams {
	/**
	 * page and pageSize are unchecked here; zero or negative values pass through.
	 */
	data class Param(
		val page : Int,
		val pageSize: Int
	)

	/** One page of the history tab's ending collections; null when the server sends none. */
	operator fun invoke(args: Param): Flow<HistoryCollectionEntity?>
}
