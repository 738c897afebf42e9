package app.request2

import kotlinx.coroutines.flow.Flow

interface PageQuery {
    /**
     * No range check here; zero or negative pageSize and page pass through as given.
     */
    data class Param(
        val pageSize: Int,
        val page: Int
    )

    /**
     * One page of items; null when the server sent none.
     */
    fun execute(args: Param): Flow<List<*>?>
}
