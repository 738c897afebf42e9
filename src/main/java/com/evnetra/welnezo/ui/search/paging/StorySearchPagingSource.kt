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
     * Refresh restarts at the page after the one nearest the anchor. If that page has no next key,
     * or there is no anchor, the key is null and loading restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchSource>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.nextKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchSource> {
        // Pages start at 1 and only go forward, since prevKey is always null.
        val page = params.key ?: 1
        return try {
            // A null result counts as empty, which also ends paging.
            val searchResult = getSearchResultUseCase(SearchParams.Param(keyword, page)).first() ?: emptyList()
            val mappedSearchResult = searchResult.map { searchSourceMapper.mapToFrom(it) }
            // A result shorter than the requested loadSize is taken as the last page.
            LoadResult.Page(
                data = mappedSearchResult,
                prevKey = null,
                nextKey = if (searchResult.size < params.loadSize) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
