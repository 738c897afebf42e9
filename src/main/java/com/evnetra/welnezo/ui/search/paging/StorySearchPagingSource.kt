package com.evnetra.welnezo.ui.search.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evnetra.welnezo.model.SearchSource
import kotlinx.coroutines.flow.first
import app.request2.SearchParams

class StorySearchPagingSource(
    private val getSearchResultUseCase: SearchParams,
    private val searchSourceMapper: SearchSourceMapper,
    private val keyword: String
) : PagingSource<Int, SearchSource>() {

    /**
     * Refresh restarts at the page nearest the anchor. If that page's key cannot be derived,
     * or there is no anchor, the key is null and loading restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchSource>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchSource> {
        // Pages start at 1; pages before the current one are reachable through prevKey.
        val page = params.key ?: 1
        return try {
            // A null result counts as empty, which also ends paging.
            val searchResult = getSearchResultUseCase(SearchParams.Param(keyword, page)).first() ?: emptyList()
            val mappedSearchResult = searchResult.map { searchSourceMapper.mapToFrom(it) }
            // An empty result is taken as the end of the results.
            LoadResult.Page(
                data = mappedSearchResult,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (searchResult.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
