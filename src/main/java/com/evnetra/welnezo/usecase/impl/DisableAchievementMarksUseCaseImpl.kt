/*
 * Marks an achievement in the local database for the user id and story id in the arguments, runs
 * the DAO call on Dispatchers.Default and emits its result.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.request2.UserStoryParams

class DisableAchievementMarksUseCaseImpl @Inject constructor(
    private val databaseService: LocalDatabase
) : UserStoryParams {
    fun invoke(args: UserStoryParams.Param): Flow<Unit?> {
        return flow {
            // Nothing touches the database until the flow is collected, and each collection
            // repeats the call.
            emit(databaseService.database.achievementMarkDao().markAchievement(args.userId, args.storyId))
        }
            .flowOn(Dispatchers.Default)
    }
}
