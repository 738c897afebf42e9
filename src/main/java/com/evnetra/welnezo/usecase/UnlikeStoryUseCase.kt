package com.evnetra.welnezo.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Likes a story; the like mutation answers only that it went through (likeBundle { ok }), once.
 */
interface UnlikeStoryUseCase {
    data class UnlikeStoryParams(val storyId: Int)

    fun execute(args: UnlikeStoryParams): Flow<*>
}
