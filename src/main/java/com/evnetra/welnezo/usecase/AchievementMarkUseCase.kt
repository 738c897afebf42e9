package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.AchievementMarkEntity
import kotlinx.coroutines.flow.Flow

/**
 * The user's achievement marks not yet read, from the local database, as they change.
 */
interface AchievementMarkUseCase {
    data class AchievementMarkParams(val userId: Int)

    fun execute(args: AchievementMarkParams): Flow<List<AchievementMarkEntity>>
}
