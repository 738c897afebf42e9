package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.request2.NextChatUseCase
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ScriptEntity?>.emitNextChat(
  useCase: InstantTestNextChatUseCaseImpl,
  args: NextChatUseCase.Param,
) {
  val playData = useCase.instantTestService.playData()
  val pair = useCase.instantTestService.currentPair()
  val vars = useCase.instantTestService.variables()
  val link = args.entity
  // A script without an execute condition always runs
  val condition = link.executeCondition
  // A failed condition emits null instead of skipping, so collectors must handle null. Bracket
  // replacement runs only for a passing script.
  val next = (if (condition == null || useCase.jsCalculator.evaluate(condition, playData)) link else null)
    ?.let {
      useCase.scriptMapper.replaceBrackets(
        entity = it,
        pair = pair,
        variables = vars,
        playProps = playData.props,
        items = playData.items,
      )
    }
  emit(next)
}
