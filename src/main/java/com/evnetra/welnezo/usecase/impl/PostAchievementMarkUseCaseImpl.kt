/*
 * Saves an achievement mark to the local database and reports success with an empty string.
 * Nothing is sent to the server here.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.AchievementMarkDto
import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.usecase.AchievementUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class PostAchievementMarkUseCaseImpl(
    val databaseService: LocalDatabase,
) : AchievementUseCase {
    override fun execute(args: AchievementUseCase.Params): Flow<Result<String>> {
        val entity = args.achievementMark
        // The timestamp is taken when execute is called, not when the flow is collected, so a
        // later or repeated collection stores the same time.
        val achievementMarkDto = AchievementMarkDto(
            entity.achievementId,
            args.userId,
            entity.storyId,
            entity.read,
            System.currentTimeMillis(),
        )
        return flow {
            // save local database
            databaseService.database.achievementMarkDao()
                .insertAchievementMark(
                    achievementMark = achievementMarkDto
                )
            emit(Result.Success(""))
        }
            .flowOn(Dispatchers.IO)
    }
}
