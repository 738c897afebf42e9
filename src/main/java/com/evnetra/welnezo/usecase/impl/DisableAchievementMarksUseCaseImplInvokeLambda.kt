package com.evnetra.welnezo.usecase.impl

import app.request2.UserStoryParams
import com.evnetra.welnezo.data.source.local.LocalDatabase
import kotlinx.coroutines.flow.FlowCollector

// Flow body of DisableAchievementMarksUseCaseImpl.invoke: updates the local marks, then emits Unit.
class DisableAchievementMarksUseCaseImplInvokeLambda(
  private val databaseService: LocalDatabase,
  private val args: UserStoryParams.Param
) {
  suspend fun invoke(collector: FlowCollector<Unit>) {
    // The update runs for this exact user and story pair; a failure here propagates and skips the
    // emit.
    databaseService.database.achievementMarkDao().markAchievement(args.userId, args.storyId)
    collector.emit(Unit)
  }
}
