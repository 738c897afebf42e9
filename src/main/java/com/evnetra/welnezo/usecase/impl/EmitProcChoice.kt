package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.request2.ChoiceProcUseCase
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ScriptEntity.Choice>.emitProcChoice(
  useCase: InstantTestProcChoiceUseCaseImpl,
  args: ChoiceProcUseCase.Param,
) {
  val playData = useCase.instantTestService.playData()
  val pair = useCase.instantTestService.currentPair()
  val vars = useCase.instantTestService.variables()
  // replaceBrackets must return a Choice here, because any other subtype makes the cast throw
  // ClassCastException.
  emit(
    useCase
      .mapper
      .replaceBrackets(
        entity = args.entity,
        pair = pair,
        variables = vars,
        playProps = playData.props,
        items = playData.items,
      ) as ScriptEntity.Choice,
  )
}
