package com.evnetra.welnezo.usecase.impl

import androidx.lifecycle.x_2
import com.evnetra.welnezo.data.graphql.type.STORY_HAS_RECOMMENDATION_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.request2.RecommendationParams

class RecommendationSectionsUseCaseImpl(
    private val apiService: StoryApiService,
    private val lifecycle: x_2,
) : RecommendationParams {

    /**
     * The argument's type key becomes the GraphQL type, and each emitted sections value is wrapped
     * in Loading.Data. Errors pass through unwrapped.
     */
    fun createRecommendationFlow(args: RecommendationParams.Param): Flow<Loading> {
        val type = STORY_HAS_RECOMMENDATION_TYPE.safeValueOf(args.type.key)
        return apiService.getRecommendationSections(
            type,
            args.storyId,
            args.currentChapterId
        ).map { sections -> Loading.Data(sections) }
    }
}
