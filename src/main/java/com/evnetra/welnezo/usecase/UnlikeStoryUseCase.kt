package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow

/**
 * Likes a story and answers the user as the server then holds it.
 */
interface UnlikeStoryUseCase {
    data class UnlikeStoryParams(val storyId: Int)

    fun execute(args: UnlikeStoryParams): Flow<UserEntity>
}
