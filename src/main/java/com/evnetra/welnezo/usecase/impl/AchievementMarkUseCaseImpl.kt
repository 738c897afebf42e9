package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.AchievementMarkUseCase
import com.evnetra.welnezo.data.source.local.LocalDatabase
import kotlinx.coroutines.flow.Flow

class AchievementMarkUseCaseImpl(
    private val databaseService: LocalDatabase,
) : AchievementMarkUseCase {
    override fun execute(args: AchievementMarkUseCase.AchievementMarkParams): Flow<Int?> {
        // The DAO's observed flow is wrapped directly. The value is a nullable Int, and nothing
        // here switches dispatcher.
        return GetAchievementMarkFlow(
            databaseService.database.achievementDao()
                .observeMark(args.achievementId)
        )
    }
}
