package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity
import app.graphql.adapter2.StoryHorizontalCoverDto
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.mapper.StoryCoverMapper
import app.request2.PageVersionParams

class GetMoreWebContestWinnerStoryCoverUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper
) : PageVersionParams {
    /**
     * Page and version are passed to the server unchanged. Each response becomes one page of story
     * covers with the version for the next page.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(args: PageVersionParams.Param): Flow<Pair<List<HorizontalStoryCoverEntity>, Int?>> {
        return MoreWebContestWinnerStoryCoverFlow(
            apiService.getMoreWebNovelContestWinnerStories(
                size = args.page,
                lastId = args.version,
            ) as Flow<Pair<List<StoryHorizontalCoverDto>, Int?>>,
            // The whole response is converted here, including paging info, not just the list.
            this
        )
    }
}
