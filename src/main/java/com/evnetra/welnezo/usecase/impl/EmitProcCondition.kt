package com.evnetra.welnezo.usecase.impl

import app.request2.ConditionRequest
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String?>.emitProcCondition(
  useCase: InstantTestProcConditionUseCaseImpl,
  args: ConditionRequest.Param,
) {
  // Play data is read at call time, so the result reflects the current play state: the block of
  // the first condition that holds, or null when none does.
  val text = useCase
    .mapper
    .resolveAction(
      args.entity.conditions,
      useCase.instantTestService.getPlayData(),
    )
  emit(text)
}
