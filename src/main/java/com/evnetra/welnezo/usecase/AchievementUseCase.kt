package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.AchievementMarkEntity
import kotlinx.coroutines.flow.Flow

/**
 * Stores an achievement mark for a user.
 */
interface AchievementUseCase {
    data class Params(val userId: Int, val achievementMark: AchievementMarkEntity)

    fun execute(args: Params): Flow<*>
}
