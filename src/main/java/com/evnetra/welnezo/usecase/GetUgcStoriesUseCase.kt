package com.evnetra.welnezo.usecase

import app.request2.UgcListRequests
import com.evnetra.welnezo.usecase.entities.StoriesEntity
import kotlinx.coroutines.flow.Flow

/**
 * One page of user-made stories for a UGC tab, in the requested sort and play type.
 */
interface GetUgcStoriesUseCase {
    fun execute(request: UgcListRequests.Param): Flow<StoriesEntity>
}
