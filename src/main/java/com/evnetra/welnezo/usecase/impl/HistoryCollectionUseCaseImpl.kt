package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import mapper.StoryCoverEntityMapper
import app.request2.PageParams

class HistoryCollectionUseCaseImpl(
    val apiService: StoryApiService,
    val storyCoverEntityMapper: StoryCoverEntityMapper
) : PageParams {

    /**
     * pageSize is sent under the name size. Each page response goes through
     * storyCoverEntityMapper.
     */
    operator fun invoke(args: PageParams.Param) =
        apiService.getHistoryTabCollectionCover(page = args.page, size = args.pageSize)
            .map { storyCoverEntityMapper.map(it) }
}
