package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import app.request2.StoryIdParams2
import com.evnetra.welnezo.data.graphql.type.ITEM_BASED_RECOMMENDATION_CASE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map

class GetCreditRecommendStoriesUseCaseImpl constructor(
    private val  apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : StoryIdParams2 {

    /**
     * Only storyId comes from param. The recommendation case is always DetailsMore, whatever
     * screen calls this.
     */
    operator fun invoke(param: StoryIdParams2.Param
    ) = apiService.getItemBasedRecommendation(
        storyId = param.storyId,
        caseForRecommendation = ITEM_BASED_RECOMMENDATION_CASE.DetailsMore.rawValue
    ).map(mapper::apply)
}
