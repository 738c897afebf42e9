package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import app.request2.PagedPlayParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import util.CommonUtils2.Companion.toWelneZoType

class GetMoreReadingStoryCoverUseCaseImpl constructor(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : PagedPlayParams {

    /**
     * The page number is sent as the API cursor, and playType is converted to the API's play type.
     * Each result goes through the mapper.
     */
    operator fun invoke(
        param: PagedPlayParams.Param
    ) = apiService.getMoreReadingStoryCover(
        pageSize = param.pageSize,
        cursor = param.page,
        type = param.playType.toWelneZoType(),
    ).map(mapper::apply)
}
