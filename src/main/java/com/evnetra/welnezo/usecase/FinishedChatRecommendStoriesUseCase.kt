package com.evnetra.welnezo.usecase

import app.request2.StoryDetailQuery
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import kotlinx.coroutines.flow.Flow

/**
 * Stories recommended after a chapter of the given story is finished.
 */
interface FinishedChatRecommendStoriesUseCase {
    fun execute(params: StoryDetailQuery.Param): Flow<List<VerticalStoryCoverEntity>>
}
