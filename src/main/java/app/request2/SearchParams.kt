/*
 * Looks up results by keyword, one page at a time; invoke returns a Flow that emits lists of
 * SearchSourceEntity.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.SearchSourceEntity
import kotlinx.coroutines.flow.Flow

interface SearchParams {
	data class Param(
		val keyword: String,
		val page: Int
	)

	operator fun invoke(param: Param): Flow<List<SearchSourceEntity>>
}
