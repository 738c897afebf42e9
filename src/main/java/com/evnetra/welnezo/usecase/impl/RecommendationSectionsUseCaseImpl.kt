/*
 * Loads the recommendation sections for a story and chapter as a Flow. The request's type key is
 * converted to the GraphQL enum, and the service stream is wrapped together with this use case,
 * which holds the mapper.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.data.dto.RecommendationSectionDto
import com.evnetra.welnezo.data.graphql.type.STORY_HAS_RECOMMENDATION_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.RecommendationSectionEntity
import kotlinx.coroutines.flow.Flow
import app.request2.RecommendationParams

class RecommendationSectionsUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : RecommendationParams {

    /**
     * The argument's type key becomes the GraphQL type, and each emitted sections value is mapped
     * to section entities. Errors pass through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createRecommendationFlow(args: RecommendationParams.Param): Flow<List<RecommendationSectionEntity>> {
        // For an Apollo enum, safeValueOf gives the unknown value for an unmatched key rather than
        // throwing.
        val type = STORY_HAS_RECOMMENDATION_TYPE.safeValueOf(args.type.key)
        return RecommendationSectionsFlow(
            apiService.getRecommendationSections(
                type,
                args.storyId,
                args.chapterId
            ) as Flow<List<RecommendationSectionDto>>,
            this
        )
    }
}
