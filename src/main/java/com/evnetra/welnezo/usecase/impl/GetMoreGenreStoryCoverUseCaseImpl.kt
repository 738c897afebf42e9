package com.evnetra.welnezo.usecase.impl

import app.request2.HomeGenreSortParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import util.toWelneZoType
import app.mapper.StoryCoverMapper
import kotlinx.coroutines.flow.Flow
import app.graphql.adapter2.StoryHorizontalCoverDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity

class GetMoreGenreStoryCoverUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: StoryCoverMapper
): HomeGenreSortParams {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(args: HomeGenreSortParams.Param): Flow<List<HorizontalStoryCoverEntity>> =
        args.run {
            // version is sent as the last id. The sort type and play type are converted to their
            // API forms before the call, and the response is mapped through this use case.
            apiService.getMoreGenreStoryCover(
                size = page,
                lastId = version,
                genre = genreId,
                sorting = sortTypeId.storySorting,
                playType = playType.toWelneZoType() ?: STORY_PLAY_TYPE.UNKNOWN__
            )
        }.let { GenreStoryCoverFlow(it as Flow<List<StoryHorizontalCoverDto>>, this) }
}
