/*
 * Fetches item-based recommendations for one story and wraps that flow in
 * CreditRecommendStoriesFlow along with this use case, whose mapper field is public. The
 * recommendation type is always the DetailsMore case's raw value.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import app.request2.CreditRecommendStoriesUseCase
import com.evnetra.welnezo.data.graphql.type.ITEM_BASED_RECOMMENDATION_CASE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.graphql.adapter2.StoryVerticalCoverDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity

class GetCreditRecommendStoriesUseCaseImpl constructor(
    private val  apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : CreditRecommendStoriesUseCase {

    /**
     * The cast is unchecked for the list's element type, so a mismatched element fails only when
     * it is used downstream, not at this cast.
     */
    override operator fun invoke(param: CreditRecommendStoriesUseCase.Param
    ): kotlinx.coroutines.flow.Flow<List<VerticalStoryCoverEntity>> = CreditRecommendStoriesFlow(
        @Suppress("UNCHECKED_CAST")
        (apiService.getItemBasedRecommendation(
            storyId = param.storyId,
            type = ITEM_BASED_RECOMMENDATION_CASE.DetailsMore.rawValue
        ) as kotlinx.coroutines.flow.Flow<List<StoryVerticalCoverDto?>>),
        this
    )
}
