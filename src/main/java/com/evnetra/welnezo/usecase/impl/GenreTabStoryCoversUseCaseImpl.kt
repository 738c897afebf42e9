package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import kotlinx.coroutines.flow.Flow
import app.request2.GenreListParams

class GenreTabStoryCoversUseCaseImpl(
    val apiService: StoryApiService,
    val factory: StoryCoverMapper
) : GenreListParams {

    /**
     * Only playType is converted (to the server's play type, UNKNOWN__ for All); page, size,
     * version and genre id are forwarded raw. Each response goes through the cover mapper.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: GenreListParams.Param) =
        GetGenreTabStoryCoversUseCaseImplFlow(
            apiService.getGenreTabStoryCover(
                page = args.page,
                size = args.pageSize,
                lastId = args.version,
                genre = args.genreId,
                playType = args.playType.playTypeValue?.let { STORY_PLAY_TYPE.safeValueOf(it) }
                    ?: STORY_PLAY_TYPE.UNKNOWN__
            ) as Flow<VerticalStoryCoverWithVersionDto>,
            this
        )
}
