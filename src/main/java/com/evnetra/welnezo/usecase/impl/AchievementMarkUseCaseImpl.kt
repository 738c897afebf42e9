package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.AchievementMarkUseCase
import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.usecase.entities.AchievementMarkEntity
import kotlinx.coroutines.flow.Flow

class AchievementMarkUseCaseImpl(
    private val databaseService: LocalDatabase,
) : AchievementMarkUseCase {
    override fun execute(args: AchievementMarkUseCase.AchievementMarkParams): Flow<List<AchievementMarkEntity>> {
        // The DAO's observed flow of the user's unread marks is mapped list by list, and nothing
        // here switches dispatcher.
        return GetAchievementMarkUseCaseImplInvokeMapFlow(
            databaseService.database.achievementMarkDao()
                .observeAchievementMarks(args.userId)
        )
    }
}
