/*
 * Fetches item-based recommendations for a story with the DetailsMore recommendation case. The
 * resulting flow is cast to a list of vertical cover DTOs and wrapped, together with this use
 * case, in FinishedChatRecommendStoriesFlow.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.StoryVerticalCoverDto
import app.mapper.StoryCoverMapper
import app.request2.StoryDetailQuery
import com.evnetra.welnezo.data.graphql.type.ITEM_BASED_RECOMMENDATION_CASE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.FinishedChatRecommendStoriesUseCase
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import kotlinx.coroutines.flow.Flow

/**
 * The mapper is public, so any object that is handed this use case, such as the flow built in
 * execute, can reach it.
 */
class FinishedChatRecommendStoriesUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : FinishedChatRecommendStoriesUseCase {

    /**
     * The item-based recommendations for the story, each cover mapped with its default index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(params: StoryDetailQuery.Param): Flow<List<VerticalStoryCoverEntity>> =
        FinishedChatRecommendStoriesFlow(
            apiService.getItemBasedRecommendation(params.storyId, ITEM_BASED_RECOMMENDATION_CASE.DetailsMore.rawValue)
                as Flow<List<StoryVerticalCoverDto>>,
            this
        )
}
