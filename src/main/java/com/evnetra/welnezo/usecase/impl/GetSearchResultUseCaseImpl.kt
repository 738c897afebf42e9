/*
 * Requests one page of search results for a keyword and wraps the resulting flow of source DTO
 * lists in SearchResultMappingFlow, which yields lists of SearchSourceEntity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import app.graphql.adapter2.SearchSourceDto
import com.evnetra.welnezo.usecase.entities.SearchSourceEntity
import mappers.SearchResultMapper
import app.request2.SearchParams

class GetSearchResultUseCaseImpl(
    val apiService: StoryApiService, val mapper: SearchResultMapper
) : SearchParams {
    /**
     * The cast of the result flow is unchecked, so an element of another type fails only when the
     * mapping flow reads it.
     */
    override operator fun invoke(param: SearchParams.Param): Flow<List<SearchSourceEntity>> {
        // The use case itself is passed along with the request, giving
        // SearchResultMappingFlow access to its members.
        @Suppress("UNCHECKED_CAST")
        return SearchResultMappingFlow(
            apiService.getSearchResult(
                page = param.page,
                keyword = param.keyword
            ) as Flow<List<SearchSourceDto>>, this
        )
    }
}
