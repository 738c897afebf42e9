package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import mappers.SearchResultMapper
import app.request2.SearchParams

class GetSearchResultUseCaseImpl(
    val apiService: StoryApiService, val mapper: SearchResultMapper
) : SearchParams {
    fun execute(param: SearchParams.Param): Flow<*> {
        // The use case itself is passed along with the request, giving
        // GetSearchResultUseCaseImplInvoke access to its members.
        return GetSearchResultUseCaseImplInvoke(
            apiService.getSearchResult(
                request = param.page,
                keyword = param.keyword
            ), this
        )
    }
}
