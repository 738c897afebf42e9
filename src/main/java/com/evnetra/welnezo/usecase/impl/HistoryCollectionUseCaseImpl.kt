/*
 * Requests one page of history tab collection covers and casts the stream, unchecked, to
 * Flow<HistoryCollectionDto>. It wraps that stream in GetHistoryCollectionUseCaseImplFlow together
 * with this use case itself, and with it the cover mapper held in its field.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.dto.HistoryCollectionDto
import kotlinx.coroutines.flow.Flow
import app.mapper.StoryCoverMapper
import app.request2.PageParams

/**
 * Both fields are read-only and invoke keeps no state between calls, so one instance can serve
 * many page requests.
 */
class HistoryCollectionUseCaseImpl(
    val apiService: StoryApiService,
    val storyCoverEntityMapper: StoryCoverMapper
) : PageParams {

    /**
     * pageSize is sent under the name size. Each page response is mapped by
     * GetHistoryCollectionUseCaseImplFlow.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: PageParams.Param) = GetHistoryCollectionUseCaseImplFlow(
        apiService.getHistoryTabCollectionCover(page = args.page, size = args.pageSize) as Flow<HistoryCollectionDto>,
        this,
    )
}
