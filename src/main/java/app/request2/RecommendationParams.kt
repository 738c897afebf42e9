/*
 * Builds a Flow of recommendation section lists for a story; the result depends on the type and on
 * an optional chapter.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.RecommendationSectionEntity
import com.evnetra.welnezo.usecase.entities.StoryRecommendationTypeEntity
import kotlinx.coroutines.flow.Flow

interface RecommendationParams {
	/**
	 * The type defaults to ADMIN_SELECT and chapterId defaults to null, so a caller may pass only
	 * storyId.
	 */
	data class Param(
		val type: StoryRecommendationTypeEntity = StoryRecommendationTypeEntity.ADMIN_SELECT,
		val storyId: Int,
		val chapterId: Int? = null
	)

	fun createRecommendationFlow(args: Param): Flow<List<RecommendationSectionEntity>>
}
