package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.PageEntity
import com.evnetra.welnezo.usecase.entities.StoryCoverEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.StoryCoverMapper
import app.request2.PageVersionParams

internal class GetMoreWebContestWinnerStoryCoverUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper
) : PageVersionParams {
    /**
     * Page and version are passed to the server unchanged. Each response becomes one page of story
     * covers.
     */
    fun invoke(args: PageVersionParams.Param): Flow<PageEntity<List<StoryCoverEntity>>> {
        return apiService.getMoreWebNovelContestWinnerStories(
            page = args.page,
            version = args.version,
        )
            .map {
                // The whole response is converted here, including paging info, not just the list.
                mapper.toStoryCoversPage(it)
            }
    }
}
