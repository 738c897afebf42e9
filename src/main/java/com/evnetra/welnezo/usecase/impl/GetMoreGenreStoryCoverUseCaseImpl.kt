package com.evnetra.welnezo.usecase.impl

import app.request2.HomeGenreSortParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import util.CommonUtils2.Companion.toWelneZoType
import app.mapper.StoryCoverMapper
import kotlinx.coroutines.flow.Flow
import app.request2.ActionResult

class GetMoreGenreStoryCoverUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: StoryCoverMapper
): HomeGenreSortParams {
    operator fun invoke(args: HomeGenreSortParams.Param): Flow<ActionResult> =
        args.run {
            // version is sent as revisionCount. The sort type and play type are converted to their
            // API forms before the call, and the response is mapped through this use case.
            apiService.getMoreGenreStoryCover(
                page = page,
                revisionCount = version,
                genreFilter = genreId,
                orderFilter = sortTypeId.toApiValue(),
                storyType = playType.toWelneZoType()
            )
        }.mapMoreGenreStoryCovers(this)
}
