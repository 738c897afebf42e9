package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import app.request2.PagedPlayParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.dto.StoryMoreReadingDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import kotlinx.coroutines.flow.Flow
import util.toWelneZoType

class GetMoreReadingStoryCoverUseCaseImpl constructor(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : PagedPlayParams {

    /**
     * The page number and size are sent as they are, and playType is converted to the API's play
     * type. Each result goes through the mapper.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(
        param: PagedPlayParams.Param
    ) = ReadingStoryCoverFlow(
        apiService.getMoreReadingStoryCover(
            page = param.page,
            size = param.pageSize,
            playType = param.playType.toWelneZoType() ?: STORY_PLAY_TYPE.UNKNOWN__,
        ) as Flow<List<StoryMoreReadingDto>>,
        this
    )
}
