/*
 * Builds a Paging 3 flow of search results for one keyword. Each refresh gets a fresh
 * StorySearchPagingSource that shares the use case and mapper.
 */
package com.evnetra.welnezo.ui.search.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evnetra.welnezo.model.SearchSource
import kotlinx.coroutines.flow.Flow
import app.request2.SearchParams

class StorySearchPagingRepositoryImpl(
    private val getSearchResultUseCase: SearchParams,
    private val searchSourceMapper: SearchSourceMapper
) : StorySearchPagingRepository {

    fun loadSearchResult(keyword: String): Flow<PagingData<SearchSource>> {
        // Loading starts within 20 items of a loaded edge. With placeholders off, only loaded
        // items are counted.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20,
                enablePlaceholders = false,
                initialLoadSize = 50
            ),
            pagingSourceFactory = {
                StorySearchPagingSource(getSearchResultUseCase, searchSourceMapper, keyword)
            }
        ).flow
    }
}
