package com.evnetra.welnezo.usecase.impl

import app.request2.ConditionUseCase
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.emitProcCondition(
  useCase: InstantTestProcConditionUseCaseImpl,
  args: ConditionUseCase.Param,
) {
  // Play data is read at call time, so the text reflects the current play state.
  val text = useCase
    .mapper
    .toConditionText(
      conditions = args.entity.conditions,
      playData = useCase.instantTestService.playData(),
    )
  emit(text)
}
