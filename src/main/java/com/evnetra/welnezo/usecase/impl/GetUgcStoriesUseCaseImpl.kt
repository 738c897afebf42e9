/*
 * Lists one page of UGC stories for a tab. The request's tab and sort pick one of eight service
 * queries. Each result flow is cast to UGCStoriesDto and wrapped in a matching mapping flow that
 * is given this use case.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.StoriesMapper
import app.request2.UgcListRequests
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.usecase.GetUgcStoriesUseCase
import com.evnetra.welnezo.usecase.entities.StoriesEntity
import com.evnetra.welnezo.usecase.entities.UgcTabTypeEntity
import kotlinx.coroutines.flow.Flow

/**
 * The mapper is public, so the mapping flows built in execute can reach it through the use case
 * they receive.
 */
class GetUgcStoriesUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: StoriesMapper,
) : GetUgcStoriesUseCase {

    /**
     * The tab picks the query: all stories, one genre, adult stories, or one of the two contests;
     * the most-popular sort has its own query for each. The request's version is the last id of
     * the previous page, and for the contest tabs also the contest id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(request: UgcListRequests.Param): Flow<StoriesEntity> = with(request) {
        // popular is true only when the sort id resolves to MOST_POPULAR; every other sort value
        // takes the non-popular query of the tab.
        val popular = UgcSortType.getTypeById(sortType) == UgcSortType.MOST_POPULAR
        // A null play type becomes UNKNOWN__ before it is sent.
        val storyPlayType = playType?.let { STORY_PLAY_TYPE.safeValueOf(it) } ?: STORY_PLAY_TYPE.UNKNOWN__
        // genre is the tab's id only for a Genre tab and null for every other tab. So the default
        // branch sends null for the all-stories tab and the genre id for a genre tab.
        val genre = (tabType as? UgcTabTypeEntity.Genre)?.id
        when (tabType) {
            UgcTabTypeEntity.Adult -> if (popular) {
                PopularAdultUgcStoriesMap(apiService.getAdultUgcStoriesByMostPopular(page, pageSize, version, storyPlayType) as Flow<UGCStoriesDto>, this@GetUgcStoriesUseCaseImpl)
            } else {
                AdultUgcStoriesMap(apiService.getAdultUgcStories(page, pageSize, version, null, storyPlayType) as Flow<UGCStoriesDto>, this@GetUgcStoriesUseCaseImpl)
            }
            UgcTabTypeEntity.InteractiveContest -> if (popular) {
                // The popular contest queries take no page number. version is sent twice, and in
                // the second position it becomes 0 when it is null.
                PopularInteractiveContestUgcStoriesMap(apiService.getUgcInteractiveContestStoriesByMostPopular(pageSize, version, version ?: 0) as Flow<UGCStoriesDto>, this@GetUgcStoriesUseCaseImpl)
            } else {
                // The non-popular contest queries and the adult query send null in the slot where
                // the default branch sends the genre.
                InteractiveContestUgcStoriesMap(apiService.getUgcInteractiveContestStories(page, pageSize, version, null) as Flow<UGCStoriesDto>, this@GetUgcStoriesUseCaseImpl)
            }
            UgcTabTypeEntity.WebNovelContest -> if (popular) {
                PopularWebNovelContestUgcStoriesMap(apiService.getUgcWebNovelContestStoriesByMostPopular(pageSize, version, version ?: 0) as Flow<UGCStoriesDto>, this@GetUgcStoriesUseCaseImpl)
            } else {
                WebNovelContestUgcStoriesMap(apiService.getUgcWebNovelContestStories(page, pageSize, version, null) as Flow<UGCStoriesDto>, this@GetUgcStoriesUseCaseImpl)
            }
            else -> if (popular) {
                PopularUgcStoriesMap(apiService.getUgcStoriesByMostPopular(page, pageSize, version, genre, storyPlayType) as Flow<UGCStoriesDto>, this@GetUgcStoriesUseCaseImpl)
            } else {
                // Only this query also receives the raw sortType, next to the genre and the play
                // type.
                UgcStoriesMap(apiService.getUgcStories(page, pageSize, version, genre, sortType, storyPlayType) as Flow<UGCStoriesDto>, this@GetUgcStoriesUseCaseImpl)
            }
        }
    }
}
