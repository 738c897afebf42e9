package com.evnetra.welnezo.usecase.impl

import app.request2.UserStoryIdParams
import com.evnetra.welnezo.data.source.local.LocalDatabase
import kotlinx.coroutines.flow.FlowCollector

// Flow body of DisableItemMarksUseCaseImpl.invoke: updates the local marks, then emits Unit.
class DisableItemMarksUseCaseImplInvokeLambda(
  private val databaseService: LocalDatabase,
  private val args: UserStoryIdParams.Param
) {
  suspend fun invoke(collector: FlowCollector<Unit>) {
    // Unit is emitted only once this DAO update completes; if it throws, nothing is emitted.
    databaseService.database.itemMarkDao().updateItemMark(args.userId, args.storyId)
    collector.emit(Unit)
  }
}
