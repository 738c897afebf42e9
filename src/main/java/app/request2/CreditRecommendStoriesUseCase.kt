/*
 * Declares a use case that takes a story id and emits lists of vertical story covers as a Flow.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import kotlinx.coroutines.flow.Flow

interface CreditRecommendStoriesUseCase {
    data class Param(val storyId: Int)

    operator fun invoke(param: Param): Flow<List<VerticalStoryCoverEntity>>
}
