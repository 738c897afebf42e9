package com.evnetra.welnezo.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Whether an achievement is marked as seen, read from the local database as it changes.
 */
interface AchievementMarkUseCase {
    data class AchievementMarkParams(val achievementId: String)

    fun execute(args: AchievementMarkParams): Flow<Int?>
}
